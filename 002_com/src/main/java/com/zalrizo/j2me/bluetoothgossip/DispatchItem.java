/*
 * Pairs a message text with the GossipItem it came from, for queueing.
 */
package com.zalrizo.j2me.bluetoothgossip;

/** Dispatched messages group */

public final class DispatchItem
{
  public DispatchItem(String text, GossipItem source)
  {
    this.text = text;
    this.source = source;
  }

  String text;
  GossipItem source;

}
