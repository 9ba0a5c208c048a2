package com.zalrizo.j2me.bluetoothgossip;

import java.util.Date;
import java.util.Vector;

import unnamed.MessageListParser;
import unnamed.MessageXmlBuilder;
import unnamed.SelectionListener;

/**
 * Stores information about a Bluetooth peer to peer gossip session.
 */

public final class ChatRoom extends GossipItem
{
	/** The local friendly name, the user of outgoing messages */
	private String user;
	
	/** The connection type of outgoing messages */
	private String conType;
	
	/** The session listener. */
	private SelectionListener listener;
	
	/** The messages currently being presented for the session */
	private Vector messages;

	/** 
	 * Constructs an instance of the class.
	 * 
	 * @param user The local friendly name, the user of outgoing messages
	 * @param title The title
	 * @param conType The connection type of outgoing messages
	 * @param listener The session listener
	 * @param author The author. 
	 * @param summary The summary. 
	 * @param body The body. 
	 */
	public ChatRoom (String user, String title, String conType, SelectionListener listener, String author, String summary, String body)
	{
		// Pass the parameters to the super-class
		super(2, user, title);
		
		// Initialize variables
		this.messages = new Vector();

		// Store the session information
		this.user = user;
		// These fields are inherited from GossipItem and are set here rather than through the
		// super constructor.
		this.conType = conType;
		
		// Store the message listener
		this.listener = listener;
		
		// Store other fields
		this.author = author;
		this.summary = summary;
		this.body = body;
		
		// Listen for incoming messages
		MessageDispatcher.getInstance().addListener(this);
	}
	
	/** 
	 * Handles a received message.
	 * 
	 * @param transcript The received message
	 */
	public void deliver (String transcript)
	{
		// Declare variables
		MessageListParser parser = null;
		Vector newMessages = null;

		// If parsing throws, the stack trace is only printed and newMessages stays null, so no
		// lines reach the listener. If the parser itself cannot be made, it stays null too.
		try
		{
			// Parse the incoming message
			parser = new MessageListParser(transcript);

			// Retrieve the message components
			newMessages = parser.parseMessages();								// Messages
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (parser != null) parser.close();
		}

		// Format and display the incoming message
		if (newMessages != null && newMessages.size() > 0)
		{
			// Declare variables
			final RecordFormatter formatter;
			final String[] newMessageAry;

			// Create a formatter to format the messages and send them for display
			formatter = new RecordFormatter(newMessages);
			// Lines that are empty after trimming are skipped below, so a batch of only blank
			// lines appends nothing and raises no notification.
			newMessageAry = formatter.formatLines(false);

			// Inform the listener session list
			boolean hasText = false;
			for (int i = 0; i < newMessageAry.length; i++)
			{
				// Check if we have a valid line to add
				if (newMessageAry[i].trim().length() > 0)
				{
					this.listener.appendText(newMessageAry[i]);
					// Set only when at least one line was appended, so the sound and vibration
					// below fire once per batch, not once per line.
					hasText = true;
				}
			}
			
			// Notify the user when a message comes in
			if (hasText)
			{        		
				// Check the sound notification setting
				if (Settings.soundOnMessage)
				{
					// Notify through the sound player
                    ScreenManager.getInstance().getHandler().resume();
				}

				// Check the vibration setting
				if (Settings.vibrateOnMessage)
				{
					// Start device vibration to notify user of incoming message
					TalkTalkMIDlet.instance.StartVibra(100);
				}
			}	
		}

		// Check if we have any service messages to view 
		if (parser != null && parser.isServMsgIdSet())
		{
			// Get the service code type 
			final int msgCode = parser.getServMsgId();

			// Analyze the service code 
			switch (msgCode)
			{
				// List of all participants in the room 
				case 0:
					// Retrieve the participants list 
					this.messages = parser.getParticipants();
					// Code 0 replaces the messages vector with the participant list and drops what
					// it held before. Service codes are checked even when no chat lines were
					// parsed.
					break;  
				default:
					break;
			}
		}
	}

	/** 
	 * Send the message.
	 * 
	 * @param text The content of the text message
	 * @return The sent message
	 */
	public GossipRecord send (String text)
	{
		// Create and build a message object
		final MessageXmlBuilder builder;
		// The sender field is inherited from GossipItem.
		builder = new MessageXmlBuilder(this.user, text, this.sender, this.conType, this.author);
		builder.build();

		// Create dispatch item and send it
		final DispatchItem dispatchItem;
		dispatchItem = new DispatchItem(builder.getXml(), this);
		// Delivery is queued, so the record returned below is built locally and can be shown
		// before the message goes out.
		MessageDispatcher.getInstance().enqueue(dispatchItem);

		// Return the sent message as a record
		return builder.toMessage();
	}

	/** Stop listening for messages. */
	public void close ()
	{
		// Remove message listener
		MessageDispatcher.getInstance().removeListener(this);
	}

	/** 
	 * Get the index.
	 * 
	 * @return The index
	 */
	public int getIndex ()
	{
		// Returns the inherited index, not the number of messages.
		return index;
	}

	/** 
	 * Get the text message.
	 * 
	 * @return The new text message
	 */
	public String getText ()
	{
		// deliver treats its argument as incoming data and never stores it, so
		// title keeps the value given to the constructor.
		return title;
	}

	/** 
	 * Get the date.
	 * 
	 * @return The date object
	 */
	public Date getDate ()
	{
		return date;
	}

	/** 
	 * Get the author.
	 * 
	 * @return The author's nick name
	 */
	public String getAuthor ()
	{
		return author;
	}

	/** 
	 * Get the summary.
	 * 
	 * @return The new text summary
	 */
	public String getSummary ()
	{
		return summary;
	}

	/** 
	 * Get the body.
	 * 
	 * @return The new text body
	 */
	public String getBody ()
	{
		return body;
	}

	/** 
	 * Get the messages.
	 * 
	 * @return The collection object
	 */
	public Vector getMessages ()
	{
		// Returns the stored vector itself, so changes made by the caller show up here.
		return messages;
	}

	/** 
	 * Update the collection of pending messages.
	 * 
	 * @param messages The messages to set
	 */
	public void setMessages (Vector messages)
	{
		this.messages = messages;
	}
}
