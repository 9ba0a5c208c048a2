/*
 * Drives one chat session in the app's "Client" role, with Peer as the far phone and Phone working
 * the emulated screens. The tests run in name order, t1 to t9, and share the static peer and chat,
 * so each starts on the screen the one before left current: t1 opens the chat window, t2 connects
 * the peer, t3 to t7 trade messages, participants and predefined messages, t8 clears and t9 breaks
 * the link. Sound checks compare TestMixer.starts before and after.
 */
package com.zalrizo.j2me.bluetoothgossip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.MessageListParser;
import unnamed.MessageXmlBuilder;
import unnamed.ParticipantXmlBuilder;

/**
 * One chat session, step by step: the app takes the "Client" role and the far phone connects.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ClientRoleTest {
    /**
     * Made before Phone.start, so its emulated stack exists before the app's, which then becomes
     * the default.
     */
    private static Peer peer;
    /**
     * Set by t1; later tests compare screens to it by identity and read its commands.
     */
    private static MainForm chat;

    @BeforeClass
    public static void toMainMenu() throws Exception {
        peer = new Peer();
        Phone.start();
        Phone.press("Back");
        Phone.waitFor(MainMenu.class);
    }

    @Test
    public void t1_connectionAndRoleOpenTheChatWindow() throws Exception {
        Phone.select(0, "Select");
        Form role = (Form) Phone.waitFor(ConnectionForm.class);
        assertEquals("Choose a role: ", role.get(0).getLabel());
        ((ChoiceGroup) role.get(0)).setSelectedIndex(0, true);
        Phone.press("Start");
        chat = (MainForm) Phone.waitFor(MainForm.class);
        assertEquals("Chat window (Me: " + PeerDiscoveryTask.getFriendlyName() + ")", chat.getTitle());
        assertEquals("Exit|", Phone.commands(chat));
    }

    @Test
    public void t2_clientAcceptsAndGetsTheChatCommands() throws Exception {
        // The peer searches the device at the app's local address for the chat service and
        // connects; up to 20 s are allowed.
        peer.connect(PeerDiscoveryTask.getLocalAddress());
        peer.waitConnected(20000);
        // showCommands adds "Settings" last
        String commands = Phone.waitForCommand(chat, "Settings", true);
        String[] all = {"Exit|", "Add a message|", "Clear|", "Participants|", "Messages|", "Settings|"};
        // Only presence is checked, not order; the "|" suffix keeps one label from matching inside
        // a longer one.
        for (int i = 0; i < all.length; i++) assertTrue(commands, commands.indexOf(all[i]) >= 0);
    }

    @Test
    public void t3_anAddedMessageReachesThePeerWithTimeAndUser() throws Exception {
        Phone.press("Add a message");
        ((TextBox) Phone.waitFor(TextBox.class)).setString("hello <peer> & all");
        Phone.press("OK");
        // (?s) lets .* span the form's newlines; the app shows its own lines as time, then "Me->".
        assertTrue(Phone.text(Phone.waitFor(MainForm.class)).matches("(?s).*\\d+:\\d+:\\d+ Me->hello <peer> & all.*"));
        String xml = peer.receive("hello");
        Vector records = new MessageListParser(xml).parseMessages();
        // On the peer's side the same message names the app's friendly name instead of "Me", and
        // the formatted line ends with a newline.
        String line = new RecordFormatter(records).formatLines(false)[0];
        assertTrue(line, line.matches("\\d+:\\d+:\\d+ " + PeerDiscoveryTask.getFriendlyName() + "->hello <peer> & all\n"));
    }

    @Test
    public void t4_settingsInTheChatShowTheSoundPartAndReturn() throws Exception {
        Phone.press("Settings");
        Form settings = (Form) Phone.waitFor(SettingsForm.class);
        // Three items here; item 1 holds the sound choice, and picking its option 0 turns
        // soundOnMessage on.
        assertEquals(3, settings.size());
        ((ChoiceGroup) settings.get(1)).setSelectedIndex(0, true);
        Phone.press("Back");
        assertTrue(Phone.waitFor(MainForm.class) == chat);
        assertTrue(Settings.soundOnMessage);
    }

    @Test
    public void t5_aReceivedMessageShowsAtTheTopWithItsSound() throws Exception {
        int starts = TestMixer.starts;
        MessageXmlBuilder message = new MessageXmlBuilder(peer.name, "hi app", "server", "bt", "Bob");
        message.build();
        peer.send(message.getXml());
        Phone.waitFor(MainForm.class, 10000, "->hi app");
        // Index 0 is the title that Phone.text puts first, so index 1 is the form's top row.
        String top = Phone.text(chat).split("\n")[1];
        assertTrue(top, top.matches("\\d+:\\d+:\\d+ " + peer.name + "->hi app"));
        assertEquals(starts + 1, TestMixer.starts);
    }

    @Test
    public void t6_participantsListMarksMeAndShowsDetails() throws Exception {
        Vector list = new Vector();
        // My own entry goes first, with my local address and the client role; the peer's follows
        // as server.
        list.addElement(new Participant(PeerDiscoveryTask.getFriendlyName(), "1.1.2011 10:0:1", "myPhone", "hello!", "bt", PeerDiscoveryTask.getLocalAddress(), "client"));
        list.addElement(new Participant(peer.name, "1.1.2011 10:0:0", "Bob", "peer description", "bt", "", "server"));
        ParticipantXmlBuilder xml = new ParticipantXmlBuilder(0, list);
        xml.build();
        // the peer's entry, after mine, comes without a device address
        peer.send(xml.getResult().replaceFirst("<ParticipantDeviceAddress></ParticipantDeviceAddress>", ""));
        String rows = "";
        // The list arrives in its own time, so Participants is opened every 500 ms, up to 10 s,
        // until "(Me)" shows; Back each round returns to the chat.
        for (long end = System.currentTimeMillis() + 10000; rows.indexOf("(Me)") < 0 && System.currentTimeMillis() < end; Thread.sleep(500)) {
            Phone.waitFor(MainForm.class);
            Phone.press("Participants");
            rows = Phone.text(Phone.waitFor(DetailList.class));
            Phone.press("Back");
        }
        // Title, the group header, my name marked (Me), then the peer.
        assertEquals("List of connected users\nBLUETOOTH DEVICES\n" + PeerDiscoveryTask.getFriendlyName() + " (Me)\n" + peer.name + "\n", rows);
        Phone.press("Participants");
        Phone.waitFor(DetailList.class);
        Phone.select(2, "Details");
        String details = Phone.text(Phone.waitFor(Alert.class));
        assertTrue(details, details.endsWith("Device: " + peer.name + "\nNick: Bob\nDescription: peer description\nConnected: 1.1.2011 10:0:0\nRole : server\n"));
        Phone.waitFor(DetailList.class);
        Phone.press("Back");
    }

    @Test
    public void t7_aPickedPredefinedMessageIsSent() throws Exception {
        Phone.waitFor(MainForm.class);
        Phone.press("Messages");
        Phone.waitFor(EditableStringList.class);
        Phone.select(0, "OK");
        Phone.waitFor(MainForm.class, 5000, "Me->Empty");
        assertTrue(peer.receive("<txt>Empty</txt>") != null);
    }

    @Test
    public void t8_clearEmptiesTheChat() throws Exception {
        Phone.press("Clear");
        assertEquals(0, chat.size());
    }

    @Test
    public void t9_aBrokenConnectionIsReportedWithThePeersNameAndItsSound() throws Exception {
        // the connection-failed sound, on when loaded so from the record store
        Settings.soundOnFailure = true;
        // The sounds are set up again after the flag is turned on.
        ScreenManager.getInstance().setUpSounds(BluetoothGossipResources.soundIds[0]);
        int starts = TestMixer.starts;
        peer.close();
        Phone.waitFor(MainForm.class, 10000, "Broken connection to " + peer.name);
        // This waits until Settings is gone; then Exit is all that remains.
        assertEquals("Exit|", Phone.waitForCommand(chat, "Settings", false));
        assertEquals(starts + 1, TestMixer.starts);
    }
}
