package com.zalrizo.j2me.bluetoothgossip;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.bluetooth.ServiceRecord;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import unnamed.ConnectionListener;

/**
 * Stores information about a Bluetooth peer to peer gossip session.
 */

public final class BluetoothConnection extends GossipItem implements AppConstants
{
	/** The stream connection */
    private StreamConnection connection;
    
    /** The input stream for reading data */
    private DataInputStream input;
    
    /** The output stream for writing data */
    private DataOutputStream output;
    
    /** The registry */
    private MessageDispatcher registry;
	
	/** The session listener */
	private ConnectionListener listener;
    
    /** The service record */
    private ServiceRecord serviceRecord;
    
    /** Indicates whether the communication link is alive */
    private boolean connected;

	/** 
	 * Constructs an instance of the class that opens the given connection URL.
	 * 
	 * @param connectionURL The connection URL
	 * @param serviceRecord The service record 
	 * @param deviceName The device name
	 * @param listener The connection handler
	 * @param author The nick name of the author
	 * @param summary The summary
	 * @param body The description
	 * @param title The title for the peer
	 * @throws IOException If the connection cannot be opened
	 */
	public BluetoothConnection (String connectionURL, ServiceRecord serviceRecord, String deviceName, ConnectionListener listener, String author, String summary, String body, String title) throws IOException
	{
		// Pass the title information to the super class
		super(0, deviceName, title);
		
		// Store the connection information 
		this.author = author;
		// author, summary and body are inherited from GossipItem.
		this.summary = summary;
		this.body = body;
		
		// Store the connection object
		this.serviceRecord = serviceRecord;
		this.listener = listener;
		
		// Open a connection to the remote node
		connection = (StreamConnection)Connector.open(connectionURL);

		// Register the connection with the message dispatcher, once it is open
        this.registry = MessageDispatcher.getInstance().addListener(this);
	}
	
	/** 
	 * Constructs an instance of the class for an existing stream connection.
	 * 
	 * @param stream The stream connection 
	 * @param deviceName The device name
	 * @param listener The connection handler
	 * @param title The title for the peer 
	 * @param author The nick name of the author 
	 */
	public BluetoothConnection (StreamConnection stream, String deviceName, ConnectionListener listener, String title, String author)
	{
		// Pass the title information to the super class
		super(0, deviceName, title);
		
		// Store the connection information 
		this.author = author;
        
        // Store the connection object
        this.connection = stream;
        // This constructor leaves serviceRecord, summary and body null. getServiceRecord therefore
        // returns null for these connections, and DeviceSearch never matches them.
        this.listener = listener;
        
        // Register the connection with the message dispatcher
        this.registry = MessageDispatcher.getInstance().addListener(this);
	}
    
    /**
     * Open the communication link.
     * 
     * @throws IOException If the streams cannot be opened
     */
    public void open () throws IOException
    {
        // Initialize data streams
        input = connection.openDataInputStream();
        // Both streams must exist and connected must be true before startReader runs. Otherwise
        // the ReadLoop while test fails at once and the reader thread ends.
        output = connection.openDataOutputStream();
		
		// Set the connection flag as active
		connected = true;

        // Start listening for data
        startReader();
    }

	/**
	 * Close the connection.
	 */
	public synchronized void close ()
	{
		// Close the output stream
		try { if (output != null) { output.close(); output = null; } }
        catch (IOException ioe) {}
		
		// Close the input stream
		try { if (input != null) { input.close(); input = null; } }
        catch (IOException ioe) {}
        
		// Close the connection
		try { if (connection != null) { connection.close(); connection = null; } }
        catch (IOException ioe) {}
		
		// Unregister the connection from the message dispatcher
		registry.removeListener(this);
	}
	
	/** 
	 * Sends the message to the peer.
	 * 
	 * @param transcript The message to send
	 */
	public synchronized void deliver (String transcript)
	{
        // Send the message to the destination peer
        if (output != null && connected)
		{
	        // Each message gets its own writer thread; the writers take turns on the stream. After
	        // an error or close, messages are dropped without notice.
	        final WriteTask writeTask = new WriteTask(this, transcript);
	        new Thread(writeTask).start();
		}
	}
	
	/**
	 * Start reading on all streams.
	 */
	private synchronized void startReader ()
	{
		// Called only from open, after the streams exist.
		final ReadLoop readLoop = new ReadLoop(this);
	    new Thread(readLoop).start();
	}

	/** 
	 * Get the index.
	 * 
	 * @return The index 
	 */
	public int getIndex ()
	{
		// Returns the inherited index.
		return this.index;
	}

	/** 
	 * Get the text message.
	 * 
	 * @return The new text message 
	 */
	public String getText ()
	{
		return this.title;
	}

	/** 
	 * Get the date.
	 * 
	 * @return The date object 
	 */
	public Date getDate ()
	{
		return this.date;
	}

	/** 
	 * Get the remote connection.
	 * 
	 * @return The service record 
	 */
	public ServiceRecord getServiceRecord ()
	{
        // Null for connections built from an existing stream.
        return this.serviceRecord;
	}
    
	/** 
	 * Get the author.
	 * 
	 * @return The author's nick name 
	 */
	public String getAuthor ()
	{
		return this.author;
	}
    
	/** 
	 * Get the summary.
	 * 
	 * @return The summary
	 */
	public String getSummary ()
	{
		return this.summary;
	}
    
    /** 
     * Get the description.
     * 
     * @return The description
     */
    public String getBody ()
    {
        return this.body;
    }

	/**
	 * Return the data output stream.
	 * 
	 * @param conn The connection object
	 * @return The output object 
	 */
	static DataOutputStream getOutput (BluetoothConnection conn)
	{
		// Package-level accessors like this one let ReadLoop and WriteTask reach the private
		// fields.
		return conn.output;
	}

	/** 
	 * Marks the connection as dead and notifies the listener.
	 * 
	 * @param conn The connection object
	 * @param message The error message
	 */
	static synchronized void handleError (BluetoothConnection conn, String message)
	{
	    // Only the first failure is reported. Later calls from the reader or a writer see
	    // connected as false and do nothing; synchronized, so two failing at once cannot both
	    // pass the check.
	    if (conn.connected)
	    {
	        conn.connected = false;
	        // serviceRecord may be null here for connections built from an existing stream.
	        conn.listener.onConnectionDead(conn.serviceRecord, conn, conn.title);
	    }
	}

	/**
	 * Return the connection status.
	 * 
	 * @param conn The connection object
	 * @return <code>true</code> the connection is live 
	 */
	static boolean isConnected (BluetoothConnection conn)
	{
		return conn.connected;
	}

	/**
	 * Return the data input stream.
	 * 
	 * @param conn The connection object
	 * @return The input stream 
	 */
	static DataInputStream getInput (BluetoothConnection conn)
	{
		return conn.input;
	}

	/** 
	 * Return the message dispatcher.
	 * 
	 * @param conn The connection object
	 * @return The message dispatcher 
	 */
	static MessageDispatcher getRegistry (BluetoothConnection conn)
	{
		// This is the dispatcher returned by addListener in the constructor.
		return conn.registry;
	}
}
