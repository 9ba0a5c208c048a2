package unnamed;

import javax.bluetooth.ServiceRecord;

import com.zalrizo.j2me.bluetoothgossip.GossipItem;

/**
 * Told when a peer connection fails.
 */
public interface ConnectionListener {
	/**
	 * @param record The service record of the connection, null for accepted connections
	 * @param owner The connection
	 * @param reason The connection's title, shown to the user
	 */
	void onConnectionDead(ServiceRecord record, GossipItem owner, String reason);
}
