/*
 * Runs one accept cycle for a PeerDiscoveryTask. It opens a btspp notifier with the task's
 * connection parameters, publishes the local settings as service record attributes, then blocks
 * until a device connects. The accepted stream becomes a BluetoothConnection that is listed in the
 * task, reported to its status listener and then opened. Errors are logged or passed to the task,
 * and the finally block releases the task's notifier in every case, so each run accepts at most
 * one connection.
 */
package com.zalrizo.j2me.bluetoothgossip;

import java.io.IOException;

import javax.bluetooth.DataElement;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

/**
 * Thread that registers the Bluetooth service and waits for one incoming
 * connection.
 */
final class BluetoothAcceptThread extends Thread {
	
	
	private final PeerDiscoveryTask server;
	
	
	
	BluetoothAcceptThread(PeerDiscoveryTask server) {
		this.server = server;
	}

	public final void run() {
		
		BluetoothConnection connection;
		
		
		server.bluetoothLogger.log(BluetoothGossipResources
				.getText(81));
		StreamConnection stream;

		try {
            
			//create the service entry in an SDRecord
			
			PeerDiscoveryTask.setNotifier(server, (StreamConnectionNotifier) Connector.open("btspp://localhost:C7E0AF6060F111DFA08A0800200C9A66;name=talktalk"
                    + PeerDiscoveryTask.getConnectionParams(server)));
            ServiceRecord serviceRecord;
			// updateRecord pushes the attributes set here into the local service discovery
			// database, so searching peers can read the name, network, nick and description before
			// they connect.
			if ((serviceRecord =  server.localDevice.getRecord(PeerDiscoveryTask.getNotifier(server))) != null ) {
				//Adding Service Attributes
	              serviceRecord.setAttributeValue(0x0100, new DataElement(DataElement.STRING, "talktalk" ));
	              serviceRecord.setAttributeValue(0x0101, new DataElement(DataElement.STRING, "socialnetwork") );
	              serviceRecord.setAttributeValue(0x0102, new DataElement(DataElement.STRING, Settings.description) );
	              serviceRecord.setAttributeValue(0x0103, new DataElement(DataElement.STRING, Settings.networkName));
	              serviceRecord.setAttributeValue(0x0104, new DataElement(DataElement.STRING, Settings.nick));
	              serviceRecord.setAttributeValue(0x0105, new DataElement(DataElement.STRING, PeerDiscoveryTask.friendlyName));
	          }

			  //updating the SDDB database entry.

			 server.localDevice.updateRecord(serviceRecord); 
			// Blocks this thread until a client connects; an IOException here skips straight to
			// the log below.
			stream = PeerDiscoveryTask.getNotifier(server).acceptAndOpen();
			
            RemoteDevice rDev = null;
            String deviceName = "Remote Device";
            // getFriendlyName(false) may return a cached name instead of asking the device; any
            // failure keeps the generic label, so the connection is still made.
            try {
            	rDev = RemoteDevice
                        .getRemoteDevice(stream);
                deviceName = rDev.getFriendlyName(false);
            } catch (Exception e) {
                deviceName = "Remote Device";
            }
            
            // Uses roles[0], which is "client", together with the local nick.
            connection = new BluetoothConnection(stream, deviceName,
            		server, AppConstants.roles[0], Settings.nick);
            
           // Added to the list before open(); if open() throws, it is dropped below.
           PeerDiscoveryTask.getConnections(server).addElement(connection);
            
            server.bluetoothLogger.log(BluetoothGossipResources
					.getText(89));
    		
    		server.statusListener.connectionAccepted();
            
        	try {
        		connection.open();
			} catch (IOException e1) {
				e1.printStackTrace();
				// Cleaned up like a broken connection: closed, unlisted, the accept re-armed
				server.onConnectionDead(null, connection, connection.title);
			}
	
            
		} catch ( IOException ioe) {
			
			server.bluetoothLogger.logError("AcceptAndOpenConnection() io -  "
					+ ioe.getMessage());
		} catch (SecurityException se) {
			// A SecurityException is not logged but passed to the task, which disables searching.
			PeerDiscoveryTask.disableSearchFromError(server, se);
		} finally {
			// make sure the server is dead
			PeerDiscoveryTask.releaseNotifier(this.server);
		}
		
        
	}

}
