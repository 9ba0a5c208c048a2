/*
 * Stand-in for a phone's SMS service (JSR-120 "sms://" connections), which MicroEmulator lacks:
 * MicroEmulator's Connector loads org.microemu.cldc.<scheme>.Connection for "sms://...".
 * Delivery works between emulator instances on this machine through a file-drop directory
 * (system property sms.dir, default <java.io.tmpdir>/microemu-sms). Each instance has its own
 * number (system property sms.number). A message sent to sms://<number>:<port> becomes a file in
 * <sms.dir>/<number>/<port>/ holding the sender, the timestamp and the payload bytes; the server
 * connection sms://:<port> of that number picks it up (and deletes it), so a message also waits
 * there while the receiving instance is not running.
 */
package org.microemu.cldc.sms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection, Runnable {

    private static int sequence;

    private String number;
    private int port;
    private final Vector queue = new Vector();
    private MessageListener listener;
    private boolean closed;

    /** This instance's own phone number. */
    static String ownNumber() {
        return System.getProperty("sms.number", "5550");
    }

    /** The folder where messages for a number and port wait. */
    static File folder(String number, int port) {
        String dir = System.getProperty("sms.dir", new File(System.getProperty("java.io.tmpdir"), "microemu-sms").getPath());
        return new File(new File(dir, number), String.valueOf(port));
    }

    /** The waiting message files of a folder, oldest first. */
    static File[] waiting(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return new File[0];
        }
        Vector found = new Vector();
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().endsWith(".sms")) {
                found.addElement(files[i]);
            }
        }
        File[] result = new File[found.size()];
        found.copyInto(result);
        Arrays.sort(result);
        return result;
    }

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
        if (!name.startsWith("sms://")) {
            throw new IllegalArgumentException(name);
        }
        String target = name.substring(6);
        int colon = target.indexOf(':');
        Connection c = new Connection();
        c.number = colon < 0 ? target : target.substring(0, colon);
        try {
            c.port = colon < 0 ? 0 : Integer.parseInt(target.substring(colon + 1));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name);
        }
        if (c.number.length() == 0) {
            // server connection: receives what is sent to this instance's number and this port
            Thread poller = new Thread(c, "sms://:" + c.port);
            poller.setDaemon(true);
            poller.start();
        }
        return c;
    }

    public Message newMessage(String type) {
        if (!BINARY_MESSAGE.equals(type)) {
            throw new IllegalArgumentException(type);
        }
        return new Sms(number.length() > 0 ? "sms://" + number + ":" + port : null, null, null);
    }

    public void send(Message msg) throws IOException {
        String address = msg.getAddress();
        if (address == null || !address.startsWith("sms://")) {
            throw new IllegalArgumentException("no address");
        }
        String target = address.substring(6);
        int colon = target.indexOf(':');
        String to = colon < 0 ? target : target.substring(0, colon);
        int toPort = colon < 0 ? 0 : Integer.parseInt(target.substring(colon + 1));
        if (!to.matches("\\+?[0-9]+")) {
            throw new IOException("Invalid phone number: " + to);
        }
        byte[] data = ((BinaryMessage) msg).getPayloadData();
        File folder = folder(to, toPort);
        folder.mkdirs();
        String stem;
        synchronized (Connection.class) {
            // sorts by time, then by order of sending
            stem = System.currentTimeMillis() + "-" + (1000000 + sequence++) + "-" + ownNumber();
        }
        File tmp = new File(folder, stem + ".tmp");
        DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp));
        try {
            out.writeUTF("sms://" + ownNumber());
            out.writeLong(System.currentTimeMillis());
            out.writeInt(data.length);
            out.write(data);
        } finally {
            out.close();
        }
        if (!tmp.renameTo(new File(folder, stem + ".sms"))) {
            throw new IOException("Cannot deliver to " + to);
        }
    }

    public Message receive() throws IOException {
        synchronized (queue) {
            while (queue.isEmpty()) {
                if (closed) {
                    throw new InterruptedIOException("connection closed");
                }
                try {
                    queue.wait();
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
            Message m = (Message) queue.elementAt(0);
            queue.removeElementAt(0);
            return m;
        }
    }

    public void setMessageListener(MessageListener l) throws IOException {
        int pending;
        synchronized (queue) {
            listener = l;
            pending = queue.size();
        }
        for (int i = 0; l != null && i < pending; i++) {
            l.notifyIncomingMessage(this);
        }
    }

    public void close() throws IOException {
        synchronized (queue) {
            closed = true;
            queue.notifyAll();
        }
    }

    /** Server connections: moves arriving files of this number and port into the queue. */
    public void run() {
        File folder = folder(ownNumber(), port);
        while (true) {
            File[] files = waiting(folder);
            for (int i = 0; i < files.length; i++) {
                Sms sms;
                try {
                    DataInputStream in = new DataInputStream(new FileInputStream(files[i]));
                    try {
                        String from = in.readUTF();
                        Date time = new Date(in.readLong());
                        byte[] data = new byte[in.readInt()];
                        in.readFully(data);
                        sms = new Sms(from, time, data);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    continue;
                }
                MessageListener l;
                synchronized (queue) {
                    if (closed) {
                        return;
                    }
                    files[i].delete();
                    queue.addElement(sms);
                    queue.notifyAll();
                    l = listener;
                }
                if (l != null) {
                    l.notifyIncomingMessage(this);
                }
            }
            synchronized (queue) {
                if (closed) {
                    return;
                }
                try {
                    queue.wait(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** A binary SMS: the address is the recipient when sending, the sender when received. */
    static final class Sms implements BinaryMessage {

        private final String address;
        private final Date timestamp;
        private byte[] data;

        Sms(String address, Date timestamp, byte[] data) {
            this.address = address;
            this.timestamp = timestamp;
            this.data = data;
        }

        public String getAddress() {
            return address;
        }

        public Date getTimestamp() {
            return timestamp;
        }

        public byte[] getPayloadData() {
            return data;
        }

        public void setPayloadData(byte[] data) {
            this.data = data;
        }
    }
}
