package com.zalrizo.j2me.bluetoothgossip;

import java.util.Vector;

/**
 * <P>Bluetooth message dispatcher</P>
 */
public final class MessageDispatcher extends Thread implements AppConstants
{

  //=============================
  //
  // Static message dispatcher that runs on a separate thread
  //
  //=============================

  private Vector batch;

  /**
   * One shared dispatcher, created on first use.
   */
  private static MessageDispatcher instance;

  private boolean running;
  private Vector listeners;
  private Vector pendingMessages;

  private int mode = 0;

  MessageDispatcher()
  {
  }

  //
  // Singleton implementation
  //
  static MessageDispatcher getInstance()
  {
    if (instance == null)
      instance = new MessageDispatcher();

    return instance;
  }

  //
  // Add listener to notify when message buffer updated
  //
  public synchronized MessageDispatcher addListener(GossipItem newListener)
  {
    if (listeners == null)
      listeners = new Vector();
    // Duplicates are allowed; a listener added twice has its title set twice per flush.
    listeners.addElement(newListener);
    
    return this;
  }

  //
  // Remove listener
  //
  public synchronized void removeListener(GossipItem listener)
  {
    // Needs at least one earlier addListener call, otherwise listeners is null.
    if (listeners.contains(listener))
      listeners.removeElement(listener);
  }
  
  //
  // Remove the listeners of the given type
  //
  public synchronized void removeByType(int type)
  {
    if (listeners == null) return;
    for (int i = listeners.size() - 1; i >= 0; i--)
      if (((GossipItem) listeners.elementAt(i)).index == type)
        listeners.removeElementAt(i);
  }

  //
  // Queue item for dispatching
  //
  public synchronized void enqueue(DispatchItem i)
  {
    // Messages sent while no listener is registered are dropped, not queued.
    if (listeners != null && listeners.size() > 0)
    {
      if (pendingMessages == null)
        pendingMessages = new Vector();

      pendingMessages.addElement(i); // queue msg to send it on wake-up
    }
  }

  //
  // API to set operation mode
  //
  public synchronized void setMode(int m)
  {

    mode = m;

    switch (mode)
    {

      //
      // Reset listeners and start the dispatch thread
      //
      case 1:
        // Mode 1 drops every listener. start() runs only once, because a Thread cannot be started
        // twice.
        if (listeners != null) listeners.removeAllElements();
        listeners = null;
        if (!running) { running = true; start(); }
        break;
        
      // In mode 2 the run loop stops flushing automatically, so flushes happen only through this
      // call.
      case 2: // flush messages to listeners
        flush(); // flush stored messages now
        break;

      //
      // Exit thread
      //
      case 3:
        // The loop ends after its current sleep of up to 3 s. Once ended, the thread cannot be
        // restarted.
        running = false; // stop thread
    }
  }

  //
  // Thread's main loop
  //
  public void run()
  {
    while (running)
    {
      try
      {
        // Pending messages are delivered at most every 3000 ms.
        sleep(3000);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      if (mode != 2) flush();
    }
  }

  //
  // Send messages to active listeners
  //
  private synchronized void flush()
  {
    //
    // Copy new messages into a separate buffer
    //
    
    if (pendingMessages == null || pendingMessages.size() == 0)
      return;

    // Takes a snapshot of the queue. enqueue is synchronized too, so it waits until this flush
    // ends.
    batch = new Vector();

    for (int i = 0; i < pendingMessages.size(); i++)
    {
      DispatchItem ai = (DispatchItem) pendingMessages.elementAt(i);
      batch.addElement(ai);
    }

    // The queue is cleared before the listener check, so a batch with no listeners is discarded.
    pendingMessages.removeAllElements(); // ready for new msgs :-)

    //
    // Update all listeners with the same transcript coded by different listeners
    //

    if (listeners == null || listeners.size() == 0) return;

    // One builder over the whole batch, rebuilt for each listener.
    TranscriptBuilder tb = new TranscriptBuilder(batch);

    for (int i = 0; i < listeners.size(); i++)
    {
      GossipItem listener = (GossipItem) listeners.elementAt(i);

      tb.build(listener);
      
      // An empty transcript is not delivered.
      if (tb.transcript != null && tb.transcript.length() > 0)
        listener.deliver(tb.transcript);
    }

  }

}
