package com.zalrizo.j2me.bluetoothgossip;

import java.io.IOException;

/**
 * Provides the thread to run the write task.
 */

final class WriteTask implements Runnable
{
	/** The text to write to the stream */
	private final String text;
	
	/** The parent object */
	private final BluetoothConnection owner;

	/** 
	 * Constructs an instance of the class.
	 * 
	 * @param owner The parent object
	 * @param text The text to process 
	 */
	WriteTask (BluetoothConnection owner, String text)
	{
		this.owner = owner;
		this.text = text;
	}

	/* 
	 * Runs the operation.
	 */
	public void run ()
	{
		try
		{
			// One writer at a time on the stream, so two messages never mix.
			synchronized (BluetoothConnection.getOutput(owner))
			{
			// writeUTF writes a length-prefixed string that matches readUTF in ReadLoop. Text that
			// encodes to more than 65535 bytes throws UTFDataFormatException, which is an
			// IOException and so goes to handleError.
			BluetoothConnection.getOutput(owner).writeUTF(text);
			// Flush so each message leaves at once and is not held in a buffer.
			BluetoothConnection.getOutput(owner).flush();
			}
		}
		catch (IOException ioe)
		{
			// Report the write failure
			BluetoothConnection.handleError(owner, ioe.getMessage());
		}
	}
}
