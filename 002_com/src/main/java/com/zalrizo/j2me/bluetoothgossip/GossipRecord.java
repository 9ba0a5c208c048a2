package com.zalrizo.j2me.bluetoothgossip;

//
// BT gossip record
//

public class GossipRecord
{

  public GossipRecord()
  {
  }

  public GossipRecord(String text, String role, String conType, String user, String date, String time, long offset, String host, String nick)
  {
    this();
    
    this.text      = text;
    this.user      = user;
    this.nick      = nick;
  }

  /**
   * The no-argument constructor leaves the fields null, and then this method and getText
   * throw NullPointerException. Only user and text are trimmed.
   */
  public String getUser()
  {
    return user.trim();
  }

  public String getText()
  {
    return text.trim();
  }

  public String getNick()
  {
    return nick;
  }

  // ----- fields ------

  private String text;
  private String user;
  private String nick;

}
