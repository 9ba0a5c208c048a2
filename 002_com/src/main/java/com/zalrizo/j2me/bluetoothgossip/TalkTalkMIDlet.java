package com.zalrizo.j2me.bluetoothgossip;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class TalkTalkMIDlet extends MIDlet {
	
	
	 static TalkTalkMIDlet instance;
	  private Timer timer;
	  private boolean started;

	 // Variables
	    public boolean paused;// Indicator of the paused state
	    SplashCanvas  splashCanvas; // Custom Splash screen
	    public boolean        splashDone             = false;     // Variable to controll splash screen
	   
	    
	    private int pollMinutes = 5;
	    
	    // Application properties
	    public static String apkVendorName; // Application Vendor name
	    public static String apkVersion; // Application version name
	    public static String apkDisplayName; // Application Display name
	    /**
	     * Field initializers run in declaration order, so pollMinutes is already 5 here: 5*60*1000
	     * = 300000 ms. Changing pollMinutes later does not change this interval.
	     */
	    private long adIntervalMillis= pollMinutes*60*1000;
	    private long lastAdTime = 0;
	    private long currentTime = 0;
	    private boolean firstAd = true;
	    
	  public TalkTalkMIDlet() {
		
		  // Get Application properties from the application descriptor
		  
		  // Application Vendor name
		  apkVendorName = getAppProperty( "MIDlet-Vendor" );
		  
		  // Application version name
		  apkVersion = getAppProperty( "MIDlet-Version" );
		  
		  // Application Display name
		  apkDisplayName = getAppProperty( "MIDlet-Name" );

	    	// Assigned before the singletons are set up, because LogForm, ConfirmForm and
	    	// SettingsForm read TalkTalkMIDlet.instance to reach the Display.
	    	instance = this;
	    	ScreenManager.getInstance();
			MessageDispatcher.getInstance();
			ScreenManager.getInstance().setMidlet(this);
			ScreenManager.getInstance().setHandler( new SoundPlayer() );
			LogForm.getInstance();
			MessageDispatcher.getInstance().setMode(1);
			
			Settings.initPredefinedMessages();
			// SplashCanvas ignores the 3000 passed here; its duration is fixed in its own
			// constructor.
			splashCanvas = new SplashCanvas(this,3000);
			
			
	    }
	  
	// -----------------------------------------------------------------------
	  /**
	   * Method for indicate if the apk is paused.
	   * @return  true if the apk is paused, false otherwise.
	   */
	  public boolean IsApkPaused() {
		   return paused;
	  }

	  public void exitApp() {
		  if (timer != null) 
		      {
		        timer.cancel();
		        timer = null;
		      }
		  
		  // destroyApp is empty, so this is the only shutdown path that stops sound and saves
		  // settings.
		  ScreenManager.getInstance().getHandler().stop();
		  ScreenManager.getInstance().getHandler().releaseProbePlayer();
		  SettingsStore.save();
		  notifyDestroyed();
		}

  public void startApp() {
	  
    // startApp runs again on every resume; the flag keeps the splash screen and the StartupTask
    // timer to a single creation.
    if (!started) 
    {
    	ScreenManager.getInstance().setScreen(splashCanvas);
      timer = new Timer();
      timer.schedule(new StartupTask(this), 100L, 100L);
      started = true;
    }
    
    ScreenManager.getInstance().restoreScreen();
    
    
	    // Jump to a point in the application depending of 
	    // the paused flag (true if the application was paused)
	    if (paused) {
	        
	      // The application was paused, so restart the splash loop
	    	
	    	splashCanvas.showNotify();
	        
	        // Set the paused flag to false
	        paused = false;
	    }
  }

  public void pauseApp() {
	  if (splashCanvas != null) {
		  splashCanvas.hideNotify();
	        // Set the paused flag to true
	        paused = true;
	  }
	    
  }

  public void destroyApp(boolean paramBoolean)
  {
  }

  public void onSplashFinish()
  {
	  splashDone=true;

  }
  public void StartVibra(int durMil)
  {
	  // Vibration failures are swallowed.
	  try{ 
		  Display.getDisplay(this).vibrate(durMil);	}
	  catch (Exception e) {
	  }
  }
  public void openURL(String url) {
      try {
          platformRequest(url);
          // Blocks the calling thread for 2 s after the request; exceptions are printed, not
          // rethrown.
          Thread.sleep(2000);
          return;
      } catch (Exception e) {
          e.printStackTrace();
      }
  }
  public void displayAds(){
	  
	  
		currentTime = System.currentTimeMillis();
		
		// The first call always passes; later calls pass only when more than 300000 ms have
		// elapsed since the last accepted call.
		if(firstAd || (currentTime - lastAdTime > adIntervalMillis)) {
			
			firstAd = false;
			lastAdTime = currentTime;
			
			 Thread mThread;
			 mThread = new Thread(new ExitTask(this));
    		mThread.start();

    		}

    	 
         
     }
  
}
