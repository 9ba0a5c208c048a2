package com.zalrizo.j2me.bluetoothgossip;

import java.util.Vector;

/**
 * Builds a transcript from a list of dispatched messages.
 */

public final class TranscriptBuilder
{
	/** The transcript */
	String transcript;
	
	/** The collection of messages */
	private Vector messages;
	
	/** 
	 * Constructs an instance of the class.
	 * 
	 * @param messages The vector of the pending messages
	 */
	public TranscriptBuilder (Vector messages)
	{
		// Store collection of pending messages
		this.messages = messages;
	}
	
	/** 
	 * Build the session transcript.
	 * 
	 * @param remoteItem The remote connection to filter out
	 */
	public void build (GossipItem remoteItem)
	{
		// Declare variables
		final StringBuffer buffer;   // Transcript
		boolean hasText = false;     // Indicates whether we have text for display to user
		
		// Initialize variables
		buffer = new StringBuffer();
		// Reserves 8192 characters up front. The buffer still grows if the transcript is longer.
		buffer.ensureCapacity(8192);
		// Reset on every build. transcript stays null when no message qualifies.
		transcript = null;
        
        // Collect the text of messages that did not come from the given item
        for (int i = 0; i < this.messages.size(); i++) 
        {
    		// Declare variables
    	    final DispatchItem item;          // Dispatch record we have to lookup
    	    final GossipItem source;          // Event source
    	    final String content;             // Message content

    	    // Check if we have a valid pending message to check
			item = (DispatchItem) this.messages.elementAt(i);
            // Every element must be a DispatchItem with a non-null source. Sources are compared by
            // serial number, not by identity.
            source = item.source;
            content = item.text;
            
	        // Filter out the message into session transcript
	        if (content != null && source.getSerial() != remoteItem.getSerial())
	        {
	        	// Contents are joined with no separator between them.
	        	buffer.append(content);
	        	hasText = true;
	        }
        }
        
        // Save transcript in proper format
        if (hasText) transcript = buffer.toString();
	}
}
