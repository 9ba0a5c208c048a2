package com.zalrizo.j2me.bluetoothgossip;

import java.util.Vector;

public final class RecordFormatter
{

  //=================================================================
  //
  // Makes strings from the BT Gossip records suitable for output
  //
  //=================================================================

  private Vector records;
  private String[] lines;

  //===============================
  //
  // Constructors
  //
  //===============================

  RecordFormatter(Vector records)
  {
    this.records = records;
  }

  RecordFormatter(GossipRecord record)
  {
    this.records = new Vector();
    this.records.addElement(record);
  }

  //================================
  //
  // Format text
  //
  //================================

  public String[] formatLines(boolean ownMessage)
  {

    // Rebuilt on every call, one line per record.
    lines = new String[records.size()];

    for (int i = 0; i < records.size(); i++)
    {
      GossipRecord r = (GossipRecord) records.elementAt(i);

      // Every line gets the current time, not the record's time; for example "9:7:3 " followed by
      // sender, "->" and the message text.
      StringBuffer sb = new StringBuffer();

      //
      // Time:
      //
      sb.append(DateTimeUtil.formatTime());
      sb.append(" ");

      //
      // Sender:
      //
      if (ownMessage)
        sb.append(BluetoothGossipResources.getText(69));
      else
        if (!Settings.showNick)
          sb.append(r.getUser());
        else
          sb.append(r.getNick()); // show the nick instead of the user

      //
      // Text:
      //
      sb.append("->");
      // Trimmed, and throws if the record has no text.
      sb.append(r.getText());

      //
      // Line separator
      //
      sb.append(Settings.lineSeparator);

      // Each line ends with Settings.lineSeparator.
      lines[i] = sb.toString();
    }

    return lines;
  }
}
