package unnamed;

/**
 * The chat window: it takes the status lines and the connection events.
 */
public interface ChatListener extends BluetoothLogger, ConnectionStatusListener {
}
