package unnamed;

/**
 * Notified when a connection is opened or all connections are closed.
 */
public interface ConnectionStatusListener {
	/** A connection to a found peer has been opened (Server role). */
	void connectionEstablished();

	/** The last open connection has been closed. */
	void allConnectionsClosed();

	/** A peer has connected to this device (Client role). */
	void connectionAccepted();
}
