package unnamed;

import java.util.Date;

/**
 * A stored message. The address holds the message text and the body the phone number; the flag
 * that isRead() returns marks a new (unread) message and markRead() clears it.
 */
public final class SmsMessage {

    private String address;
    private int folder;
    private Date date;
    private String body;
    private boolean flag;

    public SmsMessage(String address, int folder, long date, String body, boolean flag) {
        this.address = address;
        this.folder = folder;
        this.date = new Date(date);
        this.body = body;
        this.flag = flag;
    }

    public SmsMessage(String address, int folder, long date, String body) {
        this(address, folder, date, body, false);
    }

    public SmsMessage(String address, int folder, String body) {
        this.address = address;
        this.folder = folder;
        this.body = body;
    }

    public final boolean isRead() {
        return flag;
    }

    public final void markRead() {
        flag = false;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getAddress() {
        return address;
    }

    public final String getBody() {
        return body;
    }

    public final int getFolder() {
        return folder;
    }

    public final Date getDate() {
        return date;
    }
}
