/*
 * Reads saved settings from the "store_secureSMS_full" record store into Config, and separately
 * holds one message as raw bytes with its sender and date.
 */
package com.zalrizo.j2me.securesms;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class MessageRecord
{
  private byte[] data;
  private String sender;
  private Date date;

  public static void loadSettings()
  {
    try
    {
      RecordStore store;
      // Opening with create set to true turns a missing store into an empty one instead of an
      // error, so a first run leaves Config unchanged.
      if ((store = RecordStore.openRecordStore("store_secureSMS_full", true)).getNumRecords() <= 0)
      {
        store.closeRecordStore();
        return;
      }
      DataInputStream in;
      ByteArrayInputStream byteStream = new ByteArrayInputStream(store.getRecord(1));
      // Fields are read in the exact order exitApp writes them to record 1. The trailing boolean
      // and int are read only to follow that layout and are discarded.
      Config.language = (in = new DataInputStream(byteStream)).readInt();
      Config.encryptionKey = in.readUTF();
      Config.accountPin = in.readUTF();
      Config.notificationColor = in.readInt();
      Config.pinEnabled = in.readBoolean();
      Config.savedEmail = in.readUTF();
      in.readBoolean();
      in.readInt();

      in.close();
      store.closeRecordStore();
    }
    catch (RecordStoreException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  public static boolean hasStoredSettings()
  {
    try
    {
      RecordStore store;
      // Returns true only when the store holds at least one record. A store error counts as no
      // settings.
      if ((store = RecordStore.openRecordStore("store_secureSMS_full", true)).getNumRecords() <= 0)
      {
        store.closeRecordStore();
        return false;
      }
      store.closeRecordStore();
    }
    catch (RecordStoreException e)
    {
      e.printStackTrace();
      return false;
    }

    return true;
  }

  public MessageRecord()
  {
  }

  public MessageRecord(byte[] data, String sender, Date date)
  {
    this.data = data;
    this.sender = sender;
    this.date = date;
  }

  public byte[] getData()
  {
    return data;
  }

  public String getSender()
  {
    return sender;
  }

  /**
   * date is null after the no-argument constructor, so this needs the three-argument one.
   */
  public long getDateMillis()
  {
    return date.getTime();
  }
}
