/*
 * Keeps one instance whose queue holds payload, listener and address triples. enqueue appends
 * under the lock and starts a worker thread only if none is running. The worker takes items from
 * the front until the queue is empty, then clears its own reference and exits, so the next enqueue
 * starts a fresh thread. Each item opens its own connection and sends one binary message, and the
 * connection is closed before the listener is told.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.Connector;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.MessageConnection;

import com.zalrizo.j2me.securesms.Config;

/**
 * Sends queued payloads, in order and on its own thread, as binary SMS to the application's port
 * of a number; each result goes to the item's listener: onStatus(0, "") or a non-zero code with
 * the reason.
 */
public final class SmsController implements Runnable {

    private static SmsController instance;

    private Vector queue = new Vector();
    private Thread worker;

    public static synchronized SmsController getInstance() {
        if (instance == null) {
            instance = new SmsController();
        }
        return instance;
    }

    public final synchronized void enqueue(byte[] payload, SendListener listener, String address, int flags) {
        queue.addElement(new Object[] {payload, listener, address});
        if (worker == null) {
            worker = new Thread(this);
            worker.start();
        }
    }

    public final void run() {
        while (true) {
            Object[] item;
            synchronized (this) {
                if (queue.isEmpty()) {
                    // Cleared under the same lock that enqueue checks, so an item added now is
                    // either taken by this loop or starts a new worker.
                    worker = null;
                    return;
                }
                item = (Object[]) queue.elementAt(0);
                queue.removeElementAt(0);
            }
            // Sending happens outside the lock so enqueue does not wait for the network.
            send((byte[]) item[0], (SendListener) item[1], (String) item[2]);
        }
    }

    private void send(byte[] payload, SendListener listener, String address) {
        MessageConnection connection = null;
        int code = 0;
        String reason = "";
        try {
            connection = (MessageConnection) Connector.open("sms://" + address + ":" + Config.serverPort);
            BinaryMessage message = (BinaryMessage) connection.newMessage(MessageConnection.BINARY_MESSAGE);
            message.setPayloadData(payload);
            connection.send(message);
        } catch (Exception e) {
            code = 1;
            // Some exceptions have a null message, so their toString is used as the reason.
            reason = e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception ignore) {
            }
        }
        listener.onStatus(code, reason);
    }
}
