/*
 * Builds the main form and sets up the local chat session. When Settings.useBluetooth is on, it
 * also starts PeerDiscoveryTask and puts the device's Bluetooth name in the form title. The
 * ChatRoom session holds the local user's identity, and PeerDiscoveryTask later fills it with the
 * peer list. getPeers turns that list into ContactEntry objects. The controller schedules itself
 * on a one-second timer, but its run method has an empty body.
 */
package com.zalrizo.j2me.bluetoothgossip;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public final class GossipController extends TimerTask implements AppConstants {
    PeerDiscoveryTask discovery;    
    ChatRoom session;
    
    MainForm display;
    Timer timer;
    
    GossipController(TalkTalkMIDlet midlet) {
        // Clearing the suppressed flag lets PeerDiscoveryTask.onConnectionDead play the probe
        // sound and show the lost-connection message.
        ScreenManager.setSuppressed(false);
        MessageDispatcher.getInstance().setMode(1);
        
        this.display = new MainForm(midlet, this);
        
        if (Settings.useBluetooth) {
            // The form is passed twice, once as the logger and once as the connection status
            // listener.
            this.discovery = new PeerDiscoveryTask(display, display, this);
            this.discovery.start();
            // friendlyName is filled in by the PeerDiscoveryTask constructor, so it can only be
            // read after construction.
            final String localName = PeerDiscoveryTask.getFriendlyName();           
            this.display.setTitle(BluetoothGossipResources.getText(37) + " (" 
                                                                + BluetoothGossipResources.getText(69) + ": " + localName + ")");
        }
        
        // With Bluetooth off, no PeerDiscoveryTask is built here, so the name and address stay ""
        // unless one was built earlier.
        final String author = PeerDiscoveryTask.getFriendlyName();
        
        final String role = AppConstants.roles[Settings.role];
        
        final String network = Settings.useBluetooth ? AppConstants.networkTypes[0] : AppConstants.networkTypes[1];
        
        this.session = new ChatRoom(author, role, network, display, Settings.nick, 
                                                Settings.description, PeerDiscoveryTask.getLocalAddress());
        
        timer = new Timer();
        timer.schedule(this, 100, 1000L);
        
    }
    
    public final void run() {
        
    }
    
    /**
     * Returns null when discovery was never started. Otherwise it returns one entry per
     * Participant that publishDevices stored, with the local user last. For example, two open
     * connections give three entries.
     */
    public final ContactEntry[] getPeers() {
        ContactEntry[] result = null;        
        
        if (discovery != null) {
            new Vector();
            final Vector data = session.getMessages();
            result = new ContactEntry[data.size()];

            for (int i = 0; i < data.size(); i++) {
                final Participant msg = (Participant)data.elementAt(i);                                
                result[i] = new ContactEntry(this, msg.text, msg.body, msg.date, msg.summary, msg.author, msg.network, msg.sender);                
            }            
        }
        
        return result;
    }
}
