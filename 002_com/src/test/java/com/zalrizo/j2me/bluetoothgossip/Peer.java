package com.zalrizo.j2me.bluetoothgossip;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.bluetooth.DataElement;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

import com.intel.bluetooth.EmulatorTestsHelper;

/**
 * The far phone: a second emulated Bluetooth device in this JVM, speaking the chat's protocol
 * with plain JSR-82 calls. It either offers the chat service (as the "Client" role does) or
 * connects to the app's service (as the "Server" role does).
 */
final class Peer implements Runnable, DiscoveryListener {
    private static final String SERVICE = "C7E0AF6060F111DFA08A0800200C9A66";

    String address;
    String name;
    private String appAddress;
    private String network;
    private String url;
    private StreamConnection connection;
    private DataInputStream in;
    private DataOutputStream out;
    private Throwable failure;
    private final LinkedBlockingQueue received = new LinkedBlockingQueue();

    /** Sets up the far phone's own stack; made before the app's, which is then the default. */
    Peer() throws Exception {
        EmulatorTestsHelper.runNewEmulatorStack(this);
        synchronized (this) {
            while (name == null && failure == null) wait();
        }
    }

    /** Offers the chat service on that network name and waits for the app. */
    synchronized void serve(String network) {
        this.network = network;
        notifyAll();
    }

    /** Connects to the chat service of the app at that address. */
    synchronized void connect(String appAddress) {
        this.appAddress = appAddress;
        notifyAll();
    }

    public void run() {
        try {
            LocalDevice local = LocalDevice.getLocalDevice();
            synchronized (this) {
                address = local.getBluetoothAddress();
                name = local.getFriendlyName();
                notifyAll();
                while (network == null && appAddress == null) wait();
            }
            if (appAddress == null) {
                StreamConnectionNotifier notifier = (StreamConnectionNotifier) Connector.open("btspp://localhost:" + SERVICE + ";name=talktalk");
                ServiceRecord record = local.getRecord(notifier);
                String[] values = {"talktalk", "socialnetwork", "peer description", network, "Bob", name};
                for (int i = 0; i < values.length; i++)
                    record.setAttributeValue(0x100 + i, new DataElement(DataElement.STRING, values[i]));
                local.updateRecord(record);
                connection = notifier.acceptAndOpen();
            } else {
                RemoteDevice app = new RemoteDevice(appAddress) { };
                for (int i = 0; url == null && i < 50; i++) {
                    synchronized (this) {
                        local.getDiscoveryAgent().searchServices(null, new UUID[] {new UUID(SERVICE, false)}, app, this);
                        wait();
                    }
                    if (url == null) Thread.sleep(200);
                }
                connection = (StreamConnection) Connector.open(url);
            }
            in = connection.openDataInputStream();
            synchronized (this) {
                out = connection.openDataOutputStream();
                notifyAll();
            }
            while (true) received.add(in.readUTF());
        } catch (Throwable t) {
            synchronized (this) {
                failure = t;
                notifyAll();
            }
        }
    }

    /** Waits for the connection with the app. */
    synchronized void waitConnected(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (out == null && failure == null && System.currentTimeMillis() < end) wait(100);
        if (out == null) throw new AssertionError("not connected: " + failure);
    }

    void send(String xml) throws Exception {
        out.writeUTF(xml);
        out.flush();
    }

    /** The next transcript from the app that holds the text. */
    String receive(String text) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            String s = (String) received.poll(500, TimeUnit.MILLISECONDS);
            if (s != null && s.indexOf(text) >= 0) return s;
        }
        throw new AssertionError("nothing with " + text + " received");
    }

    void close() throws Exception {
        in.close();
        out.close();
        connection.close();
    }

    public void deviceDiscovered(RemoteDevice device, DeviceClass deviceClass) {
    }

    public void inquiryCompleted(int discType) {
    }

    public void servicesDiscovered(int transID, ServiceRecord[] records) {
        url = records[0].getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
    }

    public synchronized void serviceSearchCompleted(int transID, int respCode) {
        notifyAll();
    }
}
