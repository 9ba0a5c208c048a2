package com.zalrizo.j2me.bluetoothgossip;

import java.util.TimerTask;

import unnamed.AppState;

/**
 * Startup task class
 *
 */
final class StartupTask extends TimerTask
{
	private final TalkTalkMIDlet appTIM;

	/**
	 * Constructor
	 * @param midlet
	 */
	StartupTask(TalkTalkMIDlet midlet)
	{
		appTIM = midlet;
	}

	/**
	 * Runs the startup task
	 */
	public final void run()
	{
		// Polled every 100 ms until the splash is done. cancel() then prevents any further run.
		if (this.appTIM.splashDone ) 
	    {

	    	// Stop the timer of the Startup task
			cancel();
			byte exitCode;
			try {
		    	// A non-zero result ends the app at once, without saving settings. Any Throwable
		    	// is only printed, and startup continues.
		    	if(( exitCode=AppState.start(appTIM))!=0){
		    		 appTIM.destroyApp(true);
                     appTIM.notifyDestroyed();
		    		return;
		    	
		    	}
			}
			catch(Throwable t){
				System.out.println("Error in IASDK.start "+t);

			}
			this.appTIM.splashCanvas.stop();
			// Cleared so that pauseApp and startApp no longer touch the splash canvas.
			this.appTIM.splashCanvas=null;
            
			
	            // No stored records means a first run, which shows editable settings with no
	            // return screen. Otherwise load must precede setUpSounds, which reads soundIndex.
	            if(!SettingsStore.hasRecords()){
	            
	            	
	            	new SettingsForm(appTIM,true,false,null);
	            	
	            	
	            }else{
	            	SettingsStore.load();
	            	ScreenManager.getInstance().setUpSounds(BluetoothGossipResources.soundIds[Settings.soundIndex]);
	            	new MainMenu(appTIM);
	            }   
	            	
	            
	         
	}
}}// END Class
