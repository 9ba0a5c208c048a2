package com.zalrizo.j2me.bluetoothgossip;

/**
 * A member of the chat as the participant list carries it: built by the Server for its
 * connections and itself, and read back from the list by the Client.
 */
public final class Participant {
    /** The Bluetooth friendly name. */
    String text;
    /** When the member was last seen. */
    String date;
    /** The nick. */
    String author;
    /** The member's description. */
    String summary;
    /** The connection type. */
    String network;
    /** The Bluetooth address. */
    String body;
    /** The role, client or server. */
    String sender;

    public Participant(String name, String lastSeen, String nick, String customMsg, String conType, String deviceAddress, String role) {
        this.text = name;
        this.date = lastSeen;
        this.author = nick;
        this.summary = customMsg;
        this.network = conType;
        this.body = deviceAddress;
        this.sender = role;
    }

    public String getName() {
        return text;
    }

    public String getLastSeen() {
        return date;
    }

    public String getNick() {
        return author;
    }

    public String getCustomMsg() {
        return summary;
    }

    public String getConType() {
        return network;
    }

    public String getDeviceAddress() {
        return body;
    }

    public String getRole() {
        return sender;
    }
}
