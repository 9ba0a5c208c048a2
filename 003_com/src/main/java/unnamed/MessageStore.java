package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import com.zalrizo.j2me.securesms.Utils;

/**
 * Bounded message cache for inbox, outbox and drafts. A recordStore stores
 * messages in between application restarts.
 */
public final class MessageStore {

    private int inboxCapacity = 40;
    private int outboxCapacity = 40;
    private int draftsCapacity = 20;

    private Vector inbox;
    private Vector outbox;
    private Vector drafts;

    private static int idCounter;

    /**
     * Constructor.
     */
    public MessageStore() {
        // increase message boxes size for s60.
        if (Utils.isS60()) {
            inboxCapacity += inboxCapacity / 2;
            outboxCapacity += outboxCapacity / 2;
            draftsCapacity += draftsCapacity / 2;
        }

        // create slots
        outbox = new Vector();
        drafts = new Vector();

        // load from recordstore
        inbox = loadFolder("INBOX");
        outbox = loadFolder("OUTBOX");
        drafts = loadFolder("DRAFTS");
    }

    // use this to get a unique id for messages.
    public static int nextId() {
        return idCounter++;
    }

    // get the number of messages to store in the outbox.
    public final int getOutboxCapacity() {
        return outboxCapacity;
    }

    // get the vector representing the inbox folder.
    public final Vector getInbox() {
        return inbox;
    }

    // get the message stored at the specified index in the inbox.
    public final synchronized SmsMessage getInboxMessage(int index) {
        if (inbox == null) {
            return null;
        }
        return (SmsMessage) inbox.elementAt(index);
    }

    // get the vector representing the outbox folder.
    public final Vector getOutbox() {
        return outbox;
    }

    // get the message stored at the specified index in the outbox.
    public final SmsMessage getOutboxMessage(int index) {
        if (outbox == null) {
            return null;
        }
        return (SmsMessage) outbox.elementAt(index);
    }

    // get the vector representing the drafts folder.
    public final Vector getDrafts() {
        return drafts;
    }

    // get the message stored at the specified index in the drafts.
    public final SmsMessage getDraftMessage(int index) {
        if (drafts == null) {
            return null;
        }
        return (SmsMessage) drafts.elementAt(index);
    }

    // get the number of messages in the inbox.
    public final int getInboxCount() {
        if (inbox == null) {
            return 0;
        }
        return inbox.size();
    }

    // get the number of flagged messages in inbox.
    public final int getUnreadCount() {
        int unread = 0;
        if (inbox != null && inbox.size() > 0) {
            for (int i = 0; i < inbox.size(); i++) {
                SmsMessage sm = (SmsMessage) inbox.elementAt(i);
                if(sm.isUnread()) {
                    unread++;
                }
            }

        }

        return unread;
    }

    // get the number of messages in the outbox.
    public final int getOutboxCount() {
        if (outbox == null) {
            return 0;
        }
        return outbox.size();
    }

    // get the number of draft messages.
    public final int getDraftsCount() {
        if (drafts == null) {
            return 0;
        }
        return drafts.size();
    }

    // add an incoming message to the inbox.
    public final synchronized boolean addInboxMessage(String text, long date, String number, boolean encrypted) {
        boolean truncated = false;

        // if folder capacity reached, dispose of oldest message before adding.
        if (inbox.size() == inboxCapacity) {
            inbox.removeElementAt(inbox.size() - 1);
            truncated = true;
        }

        SmsMessage m = new SmsMessage(text, 1, date, number,
                true);
        inbox.insertElementAt(m, 0);
        return truncated;
    }

    // add a message to send to the outbox.
    public final boolean addOutboxMessage(String text, long date, String number) {
        boolean truncated = false;
        // if folder capacity reached, dispose of oldest message before adding.
        if (outbox.size() == outboxCapacity) {
            outbox.removeElementAt(outbox.size() - 1);
            truncated = true;
        }

        SmsMessage m = new SmsMessage(text, 2, date, number);
        outbox.insertElementAt(m, 0);

        return truncated;
    }

    // add a savedMessage to the drafts folder.
    public final boolean addDraftMessage(String text, long date, String number) {
        boolean truncated = false;

        // if folder capacity reached, dispose of oldest message before adding.
        if (drafts.size() == draftsCapacity) {
            drafts.removeElementAt(drafts.size() - 1);
            truncated = true;
        }

        SmsMessage m = new SmsMessage(text, 3, date, number);
        drafts.insertElementAt(m, 0);
        return truncated;
    }

    // remove a message from the inbox, by index.
    public final void removeInboxMessage(int index) {
        inbox.removeElementAt(index);
    }

    // remove an outbox message, by index.
    public final void removeOutboxMessage(int index) {
        outbox.removeElementAt(index);
    }

    // remove a draft message, by index.
    public final void removeDraftMessage(int index) {
        drafts.removeElementAt(index);
    }

    /*
     * Saves the message text edited during composition, so that the user can
     * return to update/send a draft later.
     */
    public final void setDraftText(int index, String text) {
        SmsMessage savedMessage = (SmsMessage) drafts.elementAt(index);
        savedMessage.setText(text);
        drafts.setElementAt(savedMessage, index);
    }

    /*
     * Updates the read state of an inbox message.
     */
    public final void markInboxRead(int index) {
        SmsMessage m = (SmsMessage) inbox.elementAt(index);
        m.markRead();
    }

    /*
     * Persist the message stores to permanent storage.
     */
    public final void saveAll() {
        saveFolder("INBOX", inbox);
        saveFolder("OUTBOX", outbox);
        saveFolder("DRAFTS", drafts);
    }

    /*
     * Persist an individual message folder.
     */
    private void saveFolder(String storeName, Vector msgVector) {
        try {
            RecordStore rs = RecordStore.openRecordStore("secureSMS_messages_"
                    + storeName, true);

            // write messge data to recordstore
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);

            //NOTE: This could be made more effecient by reducing the number
            //of vars/alloc this will do.
            dos.writeInt(msgVector.size());
            for (int x = 0; x < msgVector.size(); x++) {
                SmsMessage m = (SmsMessage) msgVector.elementAt(x);
                //The folder (low two bits) and the unread flag (bit value 4)
                //are stored together in one integer.
                int flags = m.getFolder();
                if (m.isUnread()) {
                    flags = flags | 4;
                }

                dos.writeUTF(m.getText());
                dos.writeUTF(m.getNumber());
                dos.writeLong(m.getDate().getTime());
                dos.writeInt(flags);
            }

            byte[] data = bos.toByteArray();
            //We do numRecords check since there should only be ONE record
            //in these stores.
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }

            dos.close();
            rs.closeRecordStore();
        } catch (RecordStoreException rse) {
            rse.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /*
     * Load persisted messages from recordstore into the corresponding folder
     * (inbox, outbox or drafts).
     */
    private Vector loadFolder(String storeName) {
        // Initialize message folders
        Vector msgVector = new Vector();

        // Load message store from disk
        try {
            RecordStore rs = RecordStore.openRecordStore("secureSMS_messages_"
                    + storeName, true); // create store if necessary
            if (rs.getNumRecords() > 0) {
                byte[] storageData = rs.getRecord(1);

                // Message Store file exists, read in SMS data
                ByteArrayInputStream bis = new ByteArrayInputStream(storageData);
                DataInputStream dis = new DataInputStream(bis);
                int recordCount = dis.readInt();
                for (int x = 0; x < recordCount; x++) {
                    String text = dis.readUTF();
                    String number = dis.readUTF();
                    long date = dis.readLong();
                    int flags = dis.readInt();

                    // The flags integer holds two pieces of information:
                    // the low two bits (& 3) give the folder,
                    // and the bit value 4 gives the unread flag.

                    int folder = flags & 3; //Clear the "unread" bit first.
                    boolean unread = false;
                    if ((flags & 4) != 0) {
                        unread = true;
                    }

                    SmsMessage m = new SmsMessage(text, folder, date, number, unread);
                    msgVector.addElement(m);
                }

                // clean up
                dis.close();
            }
            rs.closeRecordStore();

        } catch (RecordStoreException rse) {
            rse.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return msgVector;
    }
}
