package unnamed;

/**
 * The task that opens and accepts peer connections; it is handed to them as their
 * ConnectionListener.
 */
public interface PeerConnectionListener extends ConnectionListener {
}
