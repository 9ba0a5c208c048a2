/*
 * Groups a service record with a gossip item and a name in package-visible fields; the constructor
 * does not keep its task argument.
 */
package com.zalrizo.j2me.bluetoothgossip;

import javax.bluetooth.ServiceRecord;

/**
 * Used to store a service entry. 
 */
final class ServiceEntry
{
	String name;
	ServiceRecord serviceRecord;
	GossipItem owner;

	public ServiceEntry(
		PeerDiscoveryTask task, 
		ServiceRecord serviceRecord,
		GossipItem owner,
		String name)
	{
		this.serviceRecord = serviceRecord;
		this.owner = owner;
		this.name = name;
	}
}
