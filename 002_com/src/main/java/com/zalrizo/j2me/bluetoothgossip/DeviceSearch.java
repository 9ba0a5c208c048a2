package com.zalrizo.j2me.bluetoothgossip;

import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;

/**
 * Provides the thread to run the device search.
 */

final class DeviceSearch implements Runnable
{
	/** The parent object */
	private final PeerDiscoveryTask owner;

	/** 
	 * Constructs an instance of the class.
	 * 
	 * @param owner The parent object
	 */
	DeviceSearch (PeerDiscoveryTask owner)
	{
		this.owner = owner;
	}
	
	/* 
	 * Runs the operation.
	 */
	public void run ()
	{
        // declare the UUIDs of the services we need to search for
		final UUID[] uuids = new UUID[] { new UUID("C7E0AF6060F111DFA08A0800200C9A66", false) };
		
		// Search for services on each device discovered
		for (int deviceIndex = 0; deviceIndex < PeerDiscoveryTask.getDevicesInVicinity(owner).size(); deviceIndex++)
		{
		    // Make sure device is not already connected
		    try
		    {
		        // Declare variables
		        boolean active = false;
		        String address;
		        // The list size and element are read again on each pass, so the list can change
		        // between devices.
		        RemoteDevice peerDevice = (RemoteDevice) PeerDiscoveryTask.getDevicesInVicinity(owner).elementAt(deviceIndex);
		        
		        // Get the address of the discovered device
                address = peerDevice.getBluetoothAddress();
                
                // A device is skipped if any existing connection's host has the same Bluetooth
                // address. Connections without a service record never match.
                for (int i = 0; i < PeerDiscoveryTask.getConnections(owner).size(); i++)
                {
    		        // Get the service record of an existing connection
    		        final BluetoothConnection connection = (BluetoothConnection) PeerDiscoveryTask.getConnections(owner).elementAt(i);
    		        final ServiceRecord serviceRecord = connection.getServiceRecord();
                    
                    if (serviceRecord != null)
                    {
                        // This overwrites peerDevice. The search below reads the device from the
                        // list again, so it still targets the discovered device.
                        peerDevice = serviceRecord.getHostDevice();
                        final String serviceAddress = peerDevice.getBluetoothAddress();
        		        
                        // Skip devices that already have a connection
                        if (serviceAddress.equals(address))
                        {
                            active = true;
                            break;
                        }
                    }
                }
                
                // Check if we should do the search
                if (active) continue;
		    }
		    catch (Exception e)
		    {
		        // Any failure while checking skips the device without searching it. Devices are
		        // searched one at a time, since waitForServices blocks until each search ends.
		        continue;
		    }
		    
			// Request the remote device to perform a search for the defined services above
			try 
			{
				// Search for services. The owner's lock is held until the wait, so the results
				// cannot arrive before waitForServices resets the flag.
				synchronized (owner)
				{
				PeerDiscoveryTask.setServiceSearchId(owner,
                    PeerDiscoveryTask.getDiscoveryAgent(owner).searchServices(PeerDiscoveryTask.getServiceAttributeIds(owner), uuids, (RemoteDevice) PeerDiscoveryTask.getDevicesInVicinity(owner).elementAt(deviceIndex), owner));

				// Wait for the inquiry to complete
				PeerDiscoveryTask.waitForServices(owner);
				}
			} 
			catch (Exception e)
			{
				// Log the error
				owner.bluetoothLogger.appendLog("discoveryAgent.searchServices() zwrocilo blad:  " + owner.lastError + " dla urzadznia index: " + deviceIndex + ", exception: " + e.getMessage());
			}
		}

		// The test ended
		owner.bluetoothLogger.appendLog("SZUKANIE US\ufffdUG. TEST ZAKONCZONY.");
	}
}
