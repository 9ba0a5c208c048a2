package com.zalrizo.j2me.bluetoothgossip;

import java.util.Date;

/**
 * Base class of a gossip item with index, title, date, author, summary,
 * body and sender.
 */
public abstract class GossipItem{
	
	/**
	 * Title of an item.
	 */
	protected String         title     = ""; 
	/**
	 * Creation date of an item.
	 */
	protected Date          date;					
	/**
	 * Author of an item.
	 */
	protected String         author    = "";
	/**
	 * Summary of an item.
	 */
	protected String         summary   = ""; 			
	/**
	 * Main text of an item.
	 */
	protected String         body = ""; 
	/**
	 * Sender of an item.
	 */
	protected String         sender = "";
	/**
	 * Index of an item.
	 */
	protected int    index;
	/**
	 * Returns the index of this item.
	 */
    public abstract int getIndex();
    /**
     * Returns some text to use as a label for this item.
     */
    public abstract String getText();
    
    /**
     * Returns the date of this item.
     */
    public abstract Date getDate();
    
    /**
     * Returns the author of this item.
     */
    public abstract String getAuthor();
    /**
     * Returns the summary of this item.
     */
    public abstract String getSummary();
    /**
     * Returns the body of this item.
     */
    public abstract String getBody();
    /**
     * Closes this item: ends its connection or its listening.
     */
    public abstract void close()  ;
    /**
     * Takes a transcript from the dispatcher: a connection sends it, a chat room reads it.
     */
    public abstract void deliver(String transcript);
    /**
     * Returns the sender of this item.
     */
    protected final String getSender() {
        return sender ;
    }
    private int serial=0;
    
    /**
     * The counter is shared by every subclass and is never reset while the class is loaded.
     */
    private static int GOSSIST_SERIAL=0;
    /**
     * Returns the serial number assigned at construction.
     */
    
    public final int getSerial(){
    	return serial;
    }
/**
     * Constructs a gossip item with the given index, title and sender.
     * Sets the date to now and assigns the next serial number.
     */
    GossipItem(int n,String theTitle, String sender) {
        // date records the time of construction.
        index = n;
        title = theTitle;
        date = DateTimeUtil.now();
        this.sender = sender;
        // Takes the counter value, then increments it: the first item gets serial 0, the second 1,
        // and so on.
        serial=GOSSIST_SERIAL;
        GOSSIST_SERIAL++;
    }

}
