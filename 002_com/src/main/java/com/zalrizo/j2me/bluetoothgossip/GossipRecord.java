package com.zalrizo.j2me.bluetoothgossip;

//
// BT gossip record
//

public class GossipRecord
{

  public GossipRecord()
  {
  }

  public GossipRecord(String recipient, String channel, String room, String senderAddress, String subject, String numParts, long timeStamp, String hash, String textMessage)
  {
    this();
    
    this.recipient = recipient;
    this.sender    = senderAddress;
    this.text      = textMessage;
  }

  /**
   * The no-argument constructor leaves the fields null, and then this method and getRecipient
   * throw NullPointerException. Only sender and recipient are trimmed.
   */
  public String getSender()
  {
    return sender.trim();
  }

  public String getRecipient()
  {
    return recipient.trim();
  }

  public String getText()
  {
    return text;
  }

  // ----- fields ------

  private String recipient;
  private String sender;
  private String text;

}
