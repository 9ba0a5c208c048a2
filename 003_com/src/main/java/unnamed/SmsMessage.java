/*
 * Holds one message's fields; only the text and the unread flag can change after construction. The
 * two long-date constructors wrap the millisecond time in a Date, and the four-argument one starts
 * the message as read. The three-argument one leaves the date null and unread false.
 */
package unnamed;

import java.util.Date;

/**
 * A stored message: its text, the phone number, and for the inbox whether it is still unread;
 * markRead() clears that flag.
 */
public final class SmsMessage {

    private String text;
    private int folder;
    private Date date;
    private String number;
    private boolean unread;

    public SmsMessage(String text, int folder, long date, String number, boolean unread) {
        this.text = text;
        this.folder = folder;
        this.date = new Date(date);
        this.number = number;
        this.unread = unread;
    }

    public SmsMessage(String text, int folder, long date, String number) {
        this(text, folder, date, number, false);
    }

    /**
     * Used for drafts built from compose text; getDate() returns null for these.
     */
    public SmsMessage(String text, int folder, String number) {
        this.text = text;
        this.folder = folder;
        this.number = number;
    }

    public final boolean isUnread() {
        return unread;
    }

    public final void markRead() {
        unread = false;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    public final String getNumber() {
        return number;
    }

    public final int getFolder() {
        return folder;
    }

    public final Date getDate() {
        return date;
    }
}
