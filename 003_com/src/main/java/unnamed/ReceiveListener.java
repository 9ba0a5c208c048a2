/*
 * Callback that hands received data to a listener along with its port and address.
 */
package unnamed;

public interface ReceiveListener {

    public void onData(final int port, final String address, ReceivedData data);
}
