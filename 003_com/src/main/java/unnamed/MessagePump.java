package unnamed;

import javax.wireless.messaging.Message;

/**
 * Asynchronous message pump that waits for notification of a JSR-120 message
 * and handles each message received.
 */
final class MessagePump implements Runnable {

    private final SmsReceiver owner;

    private int pending;

    MessagePump(SmsReceiver owner) {
        this.owner = owner;
        pending = 0;
    }

    public final void run() {
        while (!SmsReceiver.isStopped(owner)) {
            // block until notified
            synchronized (this) {
                // wait only if no pending notification
                if (pending == 0) {
                    try {
                        wait();
                    } catch (Exception ignore) {
                    }
                }
                pending--;
            }

            try {
                Message message = owner.poller.receive();
                SmsReceiver.handleMessage(owner, message);
            } catch (Exception ignore) {
            }
        }
    }

    // synchronized to avoid race condition on pending count.
    public final synchronized void signal() {
        pending++;
        notify();
    }
}
