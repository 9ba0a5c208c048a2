package com.zalrizo.j2me.bluetoothgossip;

/**
 * Collects settings used over the app that can be persisted.
 */
public final class Settings implements AppConstants{
    
	
	/**
	 * List of settings info
	 */
    public   static boolean useBluetooth = true;							//1.
    public   static String networkName = "btnetwork";   	   			//2.
    public   static String nick = "myPhone";    	   				//3.
    public   static String description = "hello!";    	   					//4.
    public   static boolean useInternet=true;						//5.
    /**
     * In milliseconds. SettingsForm divides by MILLIS_PER_SECOND for display and multiplies back
     * on save, with a floor of minQueryInterval.
     */
    public   static int queryInterval=10*DateTimeUtil.MILLIS_PER_SECOND;				//6.
   
    
   
    
    public   static String userName = ""; 								//7.
    public   static String password= ""; 							//8.
    public   static String group = ""; 								//9.
    public   static String   url= "";								//10.
    public   static boolean  soundOnMessage= false;							//11.
    /**
     * Used as an index into BluetoothGossipResources.soundIds and into SettingsForm's
     * soundGroup. That group has one option, so only 0 is valid there.
     */
    public   static int soundIndex= 0;								//12.
    public   static boolean soundOnFailure = false;						//13.
    public   static boolean vibrateOnMessage = false;							//14.
    public   static boolean insertAtTop = true;						//15.
    public   static boolean showNick = false;						//16.
    public static int connectInterval = AppConstants.defaultConnectInterval;      
    public static int role = 0;
    public static int lastError = 0;
    
    
    public static String lineSeparator = "\n";	 
    
    public static String[] predefinedMessages;
    public static  int language= 0;
    

    /**
     * Initializes the predefined messages.
     */
    public static void initPredefinedMessages() {
        // Both messages are filled with the same resource text.
        predefinedMessages = new String[2];
        
        for (int i = 0; i < predefinedMessages.length; i++) {
            
            // Fetch the message.
            String message =
                BluetoothGossipResources.getText(64);
           
            predefinedMessages[i] = message;
        }
    }

}
