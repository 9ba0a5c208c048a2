package unnamed;

/**
 * Data of a received message, as a ReceiveListener would get it.
 */
public final class ReceivedData {
}
