package com.zalrizo.j2me.bluetoothgossip;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.bluetooth.DataElement;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.microedition.io.StreamConnectionNotifier;
import javax.microedition.media.Player;

import unnamed.BluetoothLogger;
import unnamed.ConnectionStatusListener;
import unnamed.ParticipantXmlBuilder;
import unnamed.PeerConnectionListener;

/**
 * This class triggers the Bluetooth device inquiry and initiates a service
 *  discovery once discovery has completed. It also handles the accept thread
 *  for devices acting as a server.
 * 
 */
public final class PeerDiscoveryTask extends TimerTask implements AppConstants, DiscoveryListener, PeerConnectionListener {
    /** Handles the accept thread for devices acting as a server. */
    private BluetoothAcceptThread acceptThread;
    
	private Timer timer;
    
    /**
	 * Holds the list of phones that are found during a device inquiry.
	 */
	private Vector devicesInVicinity = new Vector();
	
    /**
	 * Accumulates service records discovered during a service discovery operation
	 *  with the devices in vicinity.
	 */
	private Vector serviceRecords = new Vector();
    
    /** The timer period in milliseconds. */
    private int period;
	
	private static String localAddress = "";
	static String friendlyName = ""; 
	
    private GossipController controller;
    
    public static String getFriendlyName() {
        return friendlyName;
    }
    
    public static String getLocalAddress() {
        return localAddress;
    }
    
    BluetoothLogger bluetoothLogger;
    
    String lastError = "";
        
    public PeerDiscoveryTask(BluetoothLogger bluetoothLogger, ConnectionStatusListener statusListener, GossipController controller) {
        try {
            this.period = 500;        
            this.statusListener = statusListener;
            this.bluetoothLogger = bluetoothLogger;
            this.controller = controller;
            
            localDevice = LocalDevice.getLocalDevice();

            // Saves locally the Friendly Name of the device.
            friendlyName = localDevice.getFriendlyName();

            //Saves locally the Local Device Address.
            localAddress = localDevice.getBluetoothAddress();
                                    
            if (Settings.role == 0) {
                localDevice.setDiscoverable(DiscoveryAgent.GIAC);
            }            
        }
        catch (Exception ex) {
            lastError = ex.getMessage();
        }
    }    
    
    public boolean start() {        
        if (localDevice != null) {
            //Creates the timer thread that simulates the main loop.
            timer = new Timer();
            timer.schedule(this, 100, this.period);
        } else {
            bluetoothLogger.showMessage(BluetoothGossipResources.getText(87) + lastError);
        }
        
        if (localDevice != null) {
            return true;        
        } else {
            return false;
        }
    }

    public void stop() {        
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (Settings.role == 1) {
            if (discoveryAgent != null) {
                discoveryAgent.cancelInquiry(this);
                discoveryAgent.cancelServiceSearch(serviceSearchId);
                discoveryAgent = null;
            }
        } else {
            closeNotifier();
            acceptThread = null;                
        }        
        
        //For each connection: close connection
        for (int i = 0; i < connections.size(); i++) {                        
            final BluetoothConnection conn = (BluetoothConnection) connections.elementAt(i);
            conn.close();
        }
        
        serviceRecords.removeAllElements();
        devicesInVicinity.removeAllElements();
    }
	
    /** The open peer connections. */  
	private Vector connections = new Vector();
    
    /** Notified when a connection is opened or all connections are closed. */
    ConnectionStatusListener statusListener;    
    
    /** The local Bluetooth device. */
    LocalDevice localDevice;
	
	/** The amount of elapsed time since the last connection attempt. */
    private int connectTime = Settings.connectInterval;

    /** The amount of elapsed time since the last device status update. */
    private int statusTimer = AppConstants.statusInterval / 2;
    
    /** 
     * The optional parameters to #javax.microedition.io.Connector#open(String)
     *  method. 
     */
    private String connectionParams = ";authorize=false;authenticate=false;encrypt=false";
    
    /** Handles inquiring devices in the vicinity. */
    private DiscoveryAgent discoveryAgent;
    
    /** Handle inbound requests from client devices. */
    private StreamConnectionNotifier notifier;
    
	/** Whether searching for peers is enabled. */
	private boolean enabled = true;
    
    /** The ongoing service search transaction id. At any time, only one
     * service search can be performed.
     */
    private int serviceSearchId = 0;

    /**
     * Service attribute ids requested during a service search.
     */
	private final int[] serviceAttributeIds = new int[] {256,257,258,259,260,261};

    /** Accumulates dead connections to clean up in run(). */
    private Vector deadConnections;
    
    /** Indicates if the device inquiry has started. */
    private boolean inquiryStarted = false;
    
    /** Indicates if the service discovery has completed. */
    private boolean servicesFound = false;
    
    /**
     * Periodically executes the main loop that searches and initiates  
     *  connection with peers.
     */
    public void run() {
        // The timing code below maps onto a sequence of inherently asynchronous
		// tasks. For that reason, the independent variables are not reset to
		// zero. Rather, the behavior is somewhat spontaneous and follows
		// from the continuous accumulation after some initial startup trigger
		// and their relationship to the pseudo-cyclic behavior that results.

        //That the timer has completed a unit of execution, add the timer delay.
        connectTime += this.period;

        statusTimer += this.period;

        //Run a cleanup on the list of dead connections.
		if (deadConnections != null) {
			for (int i = 0; i < deadConnections.size(); i++) {
                bluetoothLogger.log("Usuwam martwe po\ufffd\ufffdczenie idx: " + i);
                final ServiceEntry entry = (ServiceEntry) deadConnections.elementAt(i);
				synchronized (this) {                                            
                    entry.owner.close();                 //Close connection                    
                    connections.removeElement(entry.owner); //Remove

                    // If in peer to peer mode, clean up devicesInVicinity. Otherwise it will be
					// cleaned up after devices leave or go out of range.
					if (Settings.role == 1) {
						final ServiceRecord servRec = entry.serviceRecord;
						final RemoteDevice rmtDevice = servRec.getHostDevice();
						final String rmtAddress = rmtDevice.getBluetoothAddress();						
							for (int k = 0; k < devicesInVicinity.size(); k++) {
								final RemoteDevice deviceComp = (RemoteDevice) devicesInVicinity.elementAt(k);
								final String compAddress = deviceComp.getBluetoothAddress();
	                            if(rmtAddress.equals(compAddress)) {
                                    bluetoothLogger.log("Usuwam devicesInVicinity...");
	                                devicesInVicinity.removeElementAt(k);	                                
	                                break;
	                            }
                            }// for
                                                      
					}// if peer to peer
				}//synch

                bluetoothLogger.log("Usuwam polaczenie dla BT: " + entry.name + ", idx: "+ i);
				deadConnections.removeElementAt(i--);

				// Are there any remaining connections?
                if (connections.size() == 0) {                            
                    statusListener.allConnectionsClosed(); 
                    
                    // Reset the connect timer.
					if (Settings.role == 0) {
						connectTime = Settings.connectInterval;							
					}
				}
                
                statusTimer = AppConstants.statusInterval; //Trigger an immediate status update.
			}//for
		}        

		if (enabled) {            
            //Inquires.
            if (connectTime > Settings.connectInterval) {
                connectTime = 0;
				if (Settings.role == 1) { //peer-to-peer
					startInquiry();
				}
                else {
                    if (notifier == null && connections.size() == 0) {
                        acceptThread = new BluetoothAcceptThread(this);
                        acceptThread.start();
                        //Give the accept thread time to start.
						try {
							Thread.sleep(200);
						} catch (Exception e) { }
                    }                    
                }
            } //if timeout expired            
            
            //If in peer to peer mode and statusTimer expired...            
			if (Settings.role == 1 && statusTimer >= AppConstants.statusInterval) {
				//...update device status. 
                publishDevices();
			}
        }// enabled
    }
    
    private void publishDevices() {        
        //Reset the status update timer
		statusTimer = 0;                

        if (connections.size() > 0) {
            final Vector messages = new Vector();
            for (int i = 0; i < connections.size(); i++) {
                final GossipItem item = (GossipItem)connections.elementAt(i);
                final Participant msg = new Participant(item.getText(), 
                                                        DateTimeUtil.formatDateTime(item.getDate()),
                                                        item.getAuthor(),
                                                        item.getSummary(),
                                                        AppConstants.networkTypes[item.getIndex()],
                                                        item.getBody(),
                                                        item.getSender());
                
                messages.addElement(msg);
            }

            //Add the local user last
            final GossipItem usrItem = controller.session;
            final Participant usrMsg = new Participant(usrItem.getText(), 
                                                    DateTimeUtil.formatDateTime(usrItem.getDate()),
                                                    usrItem.getAuthor(),
                                                    usrItem.getSummary(),
                                                    AppConstants.networkTypes[usrItem.getIndex()],
                                                    usrItem.getBody(),
                                                    usrItem.getSender());
            messages.addElement(usrMsg);
            
            final ParticipantXmlBuilder contacts = new ParticipantXmlBuilder(0, messages);
            contacts.build();
            final DispatchItem dispatch = new DispatchItem(contacts.getResult(), controller.session);
            
            MessageDispatcher.getInstance().enqueue(dispatch);            
            controller.session.setMessages(messages);
        }
    }



    /**
     * Inquires for peer devices that are operating within the vicinity. It uses
     *  the discovery agent port of the local device.
     */
    private synchronized void startInquiry() {
        if (! inquiryStarted) {
            bluetoothLogger.showMessage(BluetoothGossipResources.getText(88));
            inquiryStarted = true;
        }

        try {            
            discoveryAgent = localDevice.getDiscoveryAgent();
        }
        catch (Exception ex) {
            lastError = ex.getMessage();
            log("Krytyczny blad. DiscoveryAgent exception " + ex.getMessage());                
            return;
        }

        try {            
			discoveryAgent.startInquiry(DiscoveryAgent.GIAC, this);
        }
        catch (Exception ex) {
            lastError = ex.getMessage();
            log("Krytyczny b\ufffd\ufffdd. startInquiry() exception " + ex.getMessage());
            return;
        }
    }
    
    /**
     * Called when a device is found during a device discovery search in discoveryAgent.
     * 
     * @param remoteDevice the device that was discovered.
     * @param deviceClass the device class of the device discovered.
     */
    public void deviceDiscovered(RemoteDevice remoteDevice, DeviceClass deviceClass) {
          
        try {        
            bluetoothLogger.log("Znalaz\ufffdem: " + remoteDevice.getFriendlyName(false));
        } catch (Exception ex) {ex.printStackTrace();}
                
		// Filter devices by their device major class. Talk to phones only.
		if (deviceClass.getMajorDeviceClass() == 512) {

            // Sometimes multiple instances of the same remoteDevice
            // are discovered.
            if (!devicesInVicinity.contains(remoteDevice)) {                

                boolean inLst = false;                
                final String radr = remoteDevice.getBluetoothAddress();
                for (int x = 0; x < devicesInVicinity.size(); x++) {
                    try {
                        final RemoteDevice known = (RemoteDevice)devicesInVicinity.elementAt(x);                    
                        final String knownAddress = known.getBluetoothAddress();                        
                        if (radr.equals(knownAddress)) {
                            inLst = true;
                        }                        
                    } catch (Exception ex) {
                        bluetoothLogger.log("Pobranie adresu rzuci\ufffdo b\ufffd\ufffdd, exception:" + ex.getMessage());                        
                    }
                }

                if (!inLst) {                
					//Adds the device to the list so that a service discovery
					// can be performed.
					devicesInVicinity.addElement(remoteDevice);
                    String deviceName="";
                    try {
                        deviceName = remoteDevice.getFriendlyName(false);
                    } catch (Exception e) {
                    }
                    bluetoothLogger.log(BluetoothGossipResources.getText(80) + deviceName);
				}
			}           
		}
	}
    
    /**
     * Called when the device inquiry is completed. This allows the application
	 *  to proceed. Note that inquiryCompleted() can be called while other 
	 *  threaded operations triggered from the Timer are executing.
     * 
     * @param discType either DiscoveryListener.INQUIRY_COMPLETED (inquiry 
     * 		not canceled), DiscoveryListener.INQUIRY_TERMINATED (inquiry
	 *      canceled), or DiscoveryListener.INQUIRY_ERROR.
     */
    public synchronized void inquiryCompleted(int discType) {
		if (discType == DiscoveryListener.INQUIRY_COMPLETED) {     
			bluetoothLogger.log("Znalazlem  " + devicesInVicinity.size() + " device(s). Tesuje, czy maj\ufffd wystawione szukane us\ufffdugi.");
            new Thread(new DeviceSearch(this)).start();                
		} else {
			bluetoothLogger.log("inquiryCompleted() bl\u0105d:  " + discType);            
		}
    }
    
    /**
     * Called when service records of a device are discovered during a
	 *  service search operation. Note that 
	 *  servicesDiscovered may be called before, in conjunction with,
	 *  or after a call to
	 *  serviceSearchCompleted().<br>
	 * Search for the TalkTalk service, add each TalkTalk
     * service record as found in Vector
     * 
     * @param transID the ID of the service search transaction initiating this callback method. 
     * @param servRecord The service records associated with a bluetooth stack. A single record may
     * 		contain multiple service attributes and references to Service Descovery Protocol (SDP) servers.
     */
    public synchronized void servicesDiscovered(int transID, ServiceRecord[] servRecord) {		
        int index = 0;
        
		for (; index < servRecord.length; index++) {
            //Accept only the TalkTalk service on the configured network.

			final String allowedName = (String) servRecord[index].getAttributeValue(0x100).getValue();

			if (allowedName.equalsIgnoreCase("talktalk")) {
                final String serviceName = (String) servRecord[index].getAttributeValue(0x103).getValue();
                
                if (serviceName.equalsIgnoreCase(Settings.networkName)) {                    
					if(connections.size() <= 0) {
						serviceRecords.addElement(servRecord[index]);
                        bluetoothLogger.log("servis dodany");
					} else {
                      bluetoothLogger.log("Nie mozna wi\ufffdcej pod\ufffd\ufffdczy\ufffd - limit osi\ufffdgni\ufffdty. Juz podlaczone " + connections.size());                                            
					}
                    break;
				}
            }
		}

        // Release the waiting service search thread so that it can proceed.
        servicesFound = true;
        this.notifyAll();        
    }

    /**
     * Called when a service search is completed or was terminated because of an error.
	 *  Note that servicesDiscovered() may be called <i>after</i>
     * 	<code>serviceSearchCompleted()</code>.
     * 
     * @param transID the ID of the service search transaction as provided by the return value of searchServices().
     * @param completionCode the error code or response code indicating the result of the service search.
     */
    public synchronized void serviceSearchCompleted(int transID, int completionCode) {        
        bluetoothLogger.log("serviceSearchCompleted() found " + serviceRecords.size());

        String nick = "";
		/** Logs all of the service records and attributes that were found. */
        try {
            for (int x = 0; x < serviceRecords.size(); x++) {
                final ServiceRecord record = (ServiceRecord) serviceRecords.elementAt(x);

                final RemoteDevice hostName = record.getHostDevice();
                nick = hostName.getFriendlyName(false);   

                final String netName = (String) record.getAttributeValue(0x103).getValue();
                final String userName = (String) record.getAttributeValue(0x104).getValue();

                final String bd = (String) record.getAttributeValue(0x105).getValue();

                bluetoothLogger.log("[" + x + "] Znaleziono nick " + userName + ", siec " + netName + ", devName: " + bd);
            }
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
		if (serviceRecords.size() > 0) {
            bluetoothLogger.log("Podlaczam urz\ufffddzenie ze znalezion\ufffd us\ufffdug\ufffd ...");
            boolean c;
            if (c = connectToServices()) {
                bluetoothLogger.showMessage(nick + BluetoothGossipResources.getText(90));                
                
                statusListener.connectionEstablished();
                publishDevices();
            }
		} else {
            bluetoothLogger.log("NIE ZNALEZIONO ZADNEJ SZUKANEJ US\ufffdUGI.");
        }

        // Clean the list so that it can be used for additional searches.
        serviceRecords.removeAllElements();

        // Release the waiting service search thread, also when no record matched.
        servicesFound = true;
        this.notifyAll();
    }        
    
    /**
     * Opens a connection for each found #ServiceRecord object.
     */
    private boolean connectToServices() {
        boolean connectionOpened = false;
              
		for (int i = 0; i < serviceRecords.size(); i++) {

			//We have decided to accept the service. Get a connection b/n the two devices!

			try {
				final ServiceRecord servRec = (ServiceRecord) serviceRecords.elementAt(i);

                //Get the connection URL from the ServiceRecord object.
			    final String con = servRec.getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT,
                        false);                

                final DataElement friendlyNameElement = servRec.getAttributeValue(0x105);
                final String connectionName = (String) friendlyNameElement.getValue();

				final DataElement nickElement = servRec.getAttributeValue(0x104);
                final String connectedName = (String) nickElement.getValue();

                final DataElement descriptionElement = servRec.getAttributeValue(0x102);
                final String description = (String) descriptionElement.getValue();                            
                            
                final RemoteDevice hostName = servRec.getHostDevice();
                final String bluetoothAddress = hostName.getBluetoothAddress();
												
                final BluetoothConnection device = new BluetoothConnection(con, servRec, 
                        connectionName, this,
                        connectedName, description,
                        bluetoothAddress, AppConstants.roles[0]);
                
				connections.addElement(device);	
                
                device.open();

                connectionOpened = true;
			}
			catch (IOException ex) {
                ex.printStackTrace();
			}
			catch (SecurityException ex) {
				disableSearch();
			}
			catch (IllegalArgumentException ex) {                
            }
		}
        
		return connectionOpened;        
    }
    
    private synchronized void closeNotifier() {
        try {
            if (notifier != null) {
                notifier.close();
                notifier = null;
            }
        }
        catch (IOException ex) {
        }

    }
    
    /**
     * Disables searching for peers and notifies the user.
     */
    private void disableSearch() {
        enabled = false;        
        bluetoothLogger.showMessage(BluetoothGossipResources.getText(99));
    }
    
    /**
     * Passes the message to the logger.
     * 
     * @param msg the message to be logged.
     */
    private void log(String msg) {
        bluetoothLogger.log(msg);
    }

    public void onConnectionDead(ServiceRecord record, GossipItem owner, String reason) {
 
        if (deadConnections == null) {
            deadConnections = new Vector();
        }

        final ServiceEntry entry = new ServiceEntry(this, record, owner, reason);
        deadConnections.addElement(entry);

        bluetoothLogger.log("OnConnectionDead() " + reason);
        
        if (! ScreenManager.isSuppressed()) {
            final SoundPlayer ha = ScreenManager.getInstance().getHandler();
            if (ha.probePlayer != null && ! ScreenManager.getInstance().midlet.IsApkPaused()) {
                try {
                    final int state = ha.probePlayer.getState();
                    if (state != Player.STARTED) {
                        ha.probePlayer.setMediaTime(-1);
                        ha.probePlayer.start();
                    }
                } catch (Exception e) {
                }
            }//probePlayer
            bluetoothLogger.showMessage(BluetoothGossipResources.getText(91) + reason);
        }//isSuppressed
    }
    
	public int getConnectionCount() {        
        return connections.size();
    }

    static Vector getDevicesInVicinity(PeerDiscoveryTask task) {
        return task.devicesInVicinity;
    }

    static Vector getConnections(PeerDiscoveryTask task) {
        return task.connections;
    }

    static int setServiceSearchId(PeerDiscoveryTask task, int serviceSearchId) {
        task.serviceSearchId = serviceSearchId;
        return serviceSearchId;
    }

    static int[] getServiceAttributeIds(PeerDiscoveryTask task) {
        return task.serviceAttributeIds;
    }

    static DiscoveryAgent getDiscoveryAgent(PeerDiscoveryTask task) {
        return task.discoveryAgent;
    }

    /** Blocks until servicesDiscovered() or serviceSearchCompleted() reports the end of a service search. */
    static void waitForServices(PeerDiscoveryTask task) {
        synchronized (task) {
            task.servicesFound = false;
            try {
                while (!task.servicesFound) {
                    task.wait();
                }
            } catch (Exception e) {
            }
        }
    }

    static StreamConnectionNotifier setNotifier(PeerDiscoveryTask task, StreamConnectionNotifier notifier) {
        task.notifier = notifier;
        return notifier;
    }

    static String getConnectionParams(PeerDiscoveryTask task) {
        return task.connectionParams;
    }

    static StreamConnectionNotifier getNotifier(PeerDiscoveryTask task) {
        return task.notifier;
    }

    static void disableSearchFromError(PeerDiscoveryTask task, Exception ex) {
        task.disableSearch();
    }

    static void releaseNotifier(PeerDiscoveryTask task) {
        task.closeNotifier();
    }
}
