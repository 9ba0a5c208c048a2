package com.zalrizo.j2me.bluetoothgossip;

/**
 * Collects settings used over the app that can be persisted.
 */
public final class Settings implements AppConstants{
    
	
	/**
	 * List of settings info
	 */
    public   static boolean autoStart = true;							//1.
    public   static String serviceName = "btnetwork";   	   			//2.
    public   static String deviceName = "myPhone";    	   				//3.
    public   static String greeting = "hello!";    	   					//4.
    public   static boolean vibrateOnMessage=true;						//5.
    /**
     * Despite its name, this holds milliseconds. SettingsForm divides by MILLIS_PER_SECOND for
     * display and multiplies back on save, with a floor of retryLimit.
     */
    public   static int sendIntervalSeconds=10*DateTimeUtil.MILLIS_PER_SECOND;				//6.
   
    
   
    
    public   static String userName = ""; 								//7.
    public   static String serverAddress= ""; 							//8.
    public   static String nickname = ""; 								//9.
    public   static String   homeUrl= "";								//10.
    public   static boolean  hideDevice= false;							//11.
    /**
     * Used as an index into BluetoothGossipResources.menuIds and into SettingsForm's
     * transportGroup. That group has one option, so only 0 is valid there.
     */
    public   static int transportIndex= 0;								//12.
    public   static boolean notifyEnabled = false;						//13.
    public   static boolean logEnabled = false;							//14.
    public   static boolean soundEnabled = true;						//15.
    public   static boolean helpEnabled = false;						//16.
    public static int defaultError = AppConstants.errorOffset;      
    public static int errorCount = 0;
    public static int lastError = 0;
    
    
    public static String lineSeparator = "\n";	 
    
    public static String[] logLines;
    public static  int selectedMode= 0;
    

    /**
     * Initializes the lines of the app's log.
     */
    public static void initLogLines() {
        // Both lines are filled with the same resource text.
        logLines = new String[2];
        
        for (int i = 0; i < logLines.length; i++) {
            
            // Fetch log line.
            String logLine =
                BluetoothGossipResources.getText(64);
           
            logLines[i] = logLine;
        }
    }

}
