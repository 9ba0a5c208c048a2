/*
 * One shared receiver opens or adopts a message connection on the configured port, starts a
 * MessagePump thread and registers itself as listener; each arrival notice only signals the pump.
 * handleMessage strips the address down to the sender number, falls back to the current time and
 * passes a MessageRecord to every registered listener in order. stop sets the flag that isStopped
 * reports, signals the pump, and detaches and closes the connection.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

import com.zalrizo.j2me.securesms.Config;
import com.zalrizo.j2me.securesms.MessageRecord;

/**
 * Receives the SMS sent to this application's port: each message is handed to the listeners as a
 * MessageRecord (payload, sender number, time), read by a MessagePump on its own thread.
 */
public final class SmsReceiver implements MessageListener {

    private static SmsReceiver instance;

    MessageConnection poller;
    private MessagePump pump;
    private boolean stopped;
    private Vector listeners = new Vector();

    public static synchronized SmsReceiver getInstance() {
        if (instance == null) {
            instance = new SmsReceiver();
        }
        return instance;
    }

    public final void openConnection() throws IOException {
        attachConnection((MessageConnection) Connector.open("sms://:" + Config.serverPort));
    }

    public final void attachConnection(MessageConnection connection) throws IOException {
        poller = connection;
        // Reset before the pump starts, so a receiver that was stopped earlier can be attached
        // again.
        stopped = false;
        pump = new MessagePump(this);
        new Thread(pump).start();
        // The listener is set after the pump thread starts, so the first arrival notice has a pump
        // to signal.
        connection.setMessageListener(this);
    }

    public final void notifyIncomingMessage(MessageConnection connection) {
        pump.signal();
    }

    public final void addListener(SendListener listener) {
        listeners.addElement(listener);
    }

    public final void stop() {
        stopped = true;
        if (pump != null) {
            // Signalled after the flag is set, so the pump's handling of this signal sees stopped
            // already true.
            pump.signal();
        }
        if (poller != null) {
            try {
                poller.setMessageListener(null);
                poller.close();
            } catch (IOException ignore) {
            }
        }
    }

    static boolean isStopped(SmsReceiver receiver) {
        return receiver.stopped;
    }

    static void handleMessage(SmsReceiver receiver, Message message) {
        // "sms://+4930123:5000" gives "+4930123"
        String sender = message.getAddress();
        if (sender.startsWith("sms://")) {
            sender = sender.substring(6);
        }
        if (sender.indexOf(':') >= 0) {
            sender = sender.substring(0, sender.indexOf(':'));
        }
        // Messages without a timestamp get the time they are handled.
        Date time = message.getTimestamp() != null ? message.getTimestamp() : new Date();
        MessageRecord record = new MessageRecord(((BinaryMessage) message).getPayloadData(), sender, time);
        for (int i = 0; i < receiver.listeners.size(); i++) {
            ((SendListener) receiver.listeners.elementAt(i)).onResult(record);
        }
    }
}
