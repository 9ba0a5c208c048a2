package com.zalrizo.j2me.bluetoothgossip;

import java.io.IOException;

/**
 * Provides the thread to run the read loop.
 */

final class ReadLoop implements Runnable
{
	/** The parent object */
	private final BluetoothConnection owner;

	/** 
	 * Constructs an instance of the class.
	 * 
	 * @param owner The parent object
	 */
	ReadLoop (BluetoothConnection owner)
	{
		this.owner = owner;
	}

	/* 
	 * Runs the operation.
	 */
	public void run ()
	{
		try
		{
			// The flag is tested only between reads. readUTF blocks, so the loop ends only when a
			// read fails or a message arrives after the flag was cleared.
			while (BluetoothConnection.isConnected(owner))
			{
				// Variables
				final DispatchItem dispatchItem;
				final String xml;

				// Attempt to read the data from stream
				xml = BluetoothConnection.getInput(owner).readUTF();

				// Queue the received data for dispatch
				dispatchItem = new DispatchItem(xml, owner);
				// Received data is queued on the dispatcher instead of being handed straight to
				// listeners.
				BluetoothConnection.getRegistry(owner).enqueue(dispatchItem);

				// Wait
				try
				{
					// Pauses 100 ms after each message. An interrupt is only printed, and reading
					// continues.
					Thread.sleep(100);  // Wait 100 ms
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}            		
			}
		}
		catch (IOException ioe)
		{
			// Any IOException ends the reader thread, including one caused by closing the streams
			// in close.
			BluetoothConnection.handleError(owner, ioe.getMessage());  // Error reading data
		}
	}
}
