package com.zalrizo.j2me.bluetoothgossip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.bluetooth.LocalDevice;
import javax.microedition.lcdui.ChoiceGroup;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.MessageListParser;

import com.intel.bluetooth.EmulatorTestsHelper;

/**
 * The app takes the "Server" role: it searches, finds among the phones near it the one offering
 * the chat on the same network name, and connects.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServerRoleTest {
    private static Peer peer;
    private static MainForm chat;

    @BeforeClass
    public static void toMainMenu() throws Exception {
        peer = new Peer();
        Phone.start();
        // a phone without the chat, searched before the peer: its search ends with no record
        EmulatorTestsHelper.runNewEmulatorStack(new Runnable() {
            public void run() {
                try {
                    LocalDevice.getLocalDevice();
                    Thread.sleep(600000);
                } catch (Exception e) {
                }
            }
        });
        Phone.press("Back");
        Phone.waitFor(MainMenu.class);
    }

    @Test
    public void t1_serverFindsThePhoneOnItsNetworkConnectsAndGetsTheChatCommands() throws Exception {
        peer.serve("btnetwork");
        Phone.select(0, "Select");
        ((ChoiceGroup) ((ConnectionForm) Phone.waitFor(ConnectionForm.class)).get(0)).setSelectedIndex(1, true);
        Phone.press("Start");
        chat = (MainForm) Phone.waitFor(MainForm.class, 60000, peer.name + " connected successfully");
        peer.waitConnected(5000);
        assertTrue(Phone.waitForCommand(chat, "Settings", true).indexOf("Add a message|") >= 0);
        // the participants list the app sends to the peer names both phones
        MessageListParser parser = new MessageListParser(peer.receive("<ServMsg>"));
        parser.parseMessages();
        Vector list = parser.getParticipants();
        assertEquals(2, list.size());
        assertEquals("Bob", ((Participant) list.elementAt(0)).getNick());
        assertEquals(PeerDiscoveryTask.getLocalAddress(), ((Participant) list.elementAt(1)).getDeviceAddress());
    }

    @Test
    public void t2_exitAsksWhileConnectedThenReturnsToTheMenu() throws Exception {
        Phone.press("Exit");
        Phone.waitFor(ConfirmForm.class, 5000, "Are you sure you want to end the conversation?");
        Phone.press("No");
        assertTrue(Phone.waitFor(MainForm.class) == chat);
        Phone.press("Exit");
        Phone.waitFor(ConfirmForm.class);
        Phone.press("Yes");
        Phone.waitFor(MainMenu.class);
    }
}
