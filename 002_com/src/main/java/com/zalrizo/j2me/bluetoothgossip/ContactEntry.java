package com.zalrizo.j2me.bluetoothgossip;

/**
 * A row of the participants list: the display copy of a Participant.
 */
final class ContactEntry {
    String friendlyName;
    String sourceAddress;
    String lastSeen;
    String description;
    String nick;
    String role;

    /**
     * @param owner The chat session
     * @param text The Bluetooth friendly name
     * @param body The Bluetooth address
     * @param date When the member was last seen
     * @param summary The description
     * @param author The nick
     * @param network The connection type (not shown)
     * @param sender The role
     */
    ContactEntry(GossipController owner, String text, String body, String date, String summary, String author, String network, String sender) {
        this.friendlyName = text;
        this.sourceAddress = body;
        this.lastSeen = date;
        this.description = summary;
        this.nick = author;
        this.role = sender;
    }
}
