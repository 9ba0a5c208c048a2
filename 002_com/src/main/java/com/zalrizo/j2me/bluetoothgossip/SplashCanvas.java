package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Splash screen canvas shown at startup.
 *
 */
public final class SplashCanvas extends GameCanvas implements Runnable {

	// 	Variables
	private int             maxWidth,maxHeight;
	/**
	 * Milliseconds the last frame took, raised to at least 40 after each frame. It is 0 on the
	 * first tick.
	 */
	private long            sleep;
	private TalkTalkMIDlet  midlet;
	private int             numframeSplash,maxSplashFrame;
	private int             splashPhase;
	// Variables Timer
	private boolean         started                 = false;
	/**
	 * Only the thread referenced here may run the loop; clearing it ends the loop at the next
	 * check.
	 */
	private Thread          gloop                   = null;
	private boolean         running;
	private Graphics        g;
	private Image           screenImage             = null;
	
	
	/**
	 * Constructor
	 * @param midlet - reference to midlet
	 * @param Time - splash time (not used; the splash lasts 3000 ms)
	 */
	public SplashCanvas(TalkTalkMIDlet midlet, int Time) {

		// false keeps key events delivered to keyPressed and keyReleased instead of suppressing
		// them.
		super(false);
		
		// Set GameCanvas properties
		this.midlet = midlet;
		// Splash length in ms. The Time argument is not used.
		maxSplashFrame = 3000;
		this.setFullScreenMode(true);

		// Make instance of the game loop
		gloop = new Thread(this); 
		
		// Query pointer support (result unused)
		hasPointerEvents();
	}
	 
	public final void keyRepeated( int keyCode ) { }

	/**
	 * Method for manage the keyPressed events.
	 * @param keyCode The integer code of the keypressed. 
	 */													
	public final void keyPressed( int keyCode ) { }

	/**
	 * Method for manage the keyReleased events.
	 * @param keyCode The integer code of the key released. 
	 */												
	public final void keyReleased( int keyCode ) { }

	/**
	 * Ends the splash when the screen is pressed.
	 * @param x Pressed coordinate x
	 * @param y Pressed coordinate y
	 */
	protected final void pointerPressed(int x, int y) {
		finishSplash();
	}
	
	protected final void pointerReleased(int x, int y)
	{
	}
	
	protected final void pointerDragged(int x, int y)
	{
    }
	
	/**
	 * Show notify of the applications start or resume
	 */						
	protected final synchronized void showNotify()
   {
      // Check if we need to recreate thread
      if (gloop == null) {
        // The thread is only recreated when null, that is after hideNotify.
        gloop = new Thread(this);
      }  
      
      // Start gloop, unless an earlier showNotify already did (the platform and startApp may
      // both call it on resume, from two threads: hence synchronized, like hideNotify)
      if (!gloop.isAlive()) gloop.start();
   }


	/**
	 * Stop notify of the application
	 */
	protected final void hideNotify()
	{
		// Set splash phase
		splashPhase = 2;	
		
		// Stop Game Loop
		synchronized( this ) 
		{
			// Synchronized on the same monitor that the loop waits on.
			gloop = null;
		}	
	}

	 protected final void sizeChanged(int paramInt1, int paramInt2)
	  {
	  }

	/**
	 * Application game loop ending
	 */							
	public final void stop(){
		
		// Pause canvas
		hideNotify();			
	}

	/**********   Main game loop of the application ************/
	/**
	 * Application game loop
	 */
	   public final void run()
	  {
			
			// Reset timer and other variables
	    	if ( !started )
			{
		    	// Set only on the first run. After a pause, phase 2 turns back to 1 without
		    	// resetting numframeSplash, so elapsed splash time carries across pauses.
		    	splashPhase = 1;
		    	started = true;
			}
			
		  	// Set the running flag to true
		  	running = true;
		  	
	        // Start the main game loop
		  	while ( ( gloop == Thread.currentThread() ) && running ) 
		  	{
				// Variable to control game loop time
		        long loopTime = System.currentTimeMillis();

				// Update the game state, normally called 'game tick'
			        
		        updateGameState((int)sleep);//
				
				// Render the screen, called "repaint()"
			    
				repaint();//

	            // Flush graphics
	            
	            serviceRepaints();//
				
	            System.currentTimeMillis();
				// Calculate the time to sleep
				sleep = System.currentTimeMillis() - loopTime;
				//	Check if the loop time is less than delay,
				// so we can sleep for the difference time.
				if (sleep < 40L) 
				{
					try 
					{	
						// Pads each frame to 40 ms: a 15 ms frame waits 25 ms.
						sleep = 40 - sleep;
						// Put the thread to sleep so the game will run at the desired speed
						synchronized (this) { wait(sleep); }
					} 
					catch (InterruptedException ie ) {}
				} else Thread.yield();
				
				// updateGameState receives at least 40 per frame, so the 3000 ms splash ends after
				// at most about 75 frames.
				sleep = Math.max( 40, sleep );
				
			}
   }
   private void updateGameState(int time){
		
		
		 //Switch splash phase
		    switch (splashPhase) {
		    case 1:
		        
		      // Update splash frames and check
		      // Check if its time for new splash screen.
		      numframeSplash += time;
		      // finishSplash ends the loop and sets splashDone, which StartupTask polls.
		      if (numframeSplash > maxSplashFrame) {
		        
		        // Stop splash screen.
		    	  finishSplash();
		      }
		      break;
		    // Falls through to default as a no-op; counting resumes on the next tick.
		    case 2:
		        // Start splash screen.
		        splashPhase = 1;
		    default:
		    }
		
   }
/**
 * Method for paint screen. 
 */
	public final void paint(final Graphics g) {
		this.g = g;

	    // Register actual canvas width and height
	    maxWidth = getWidth();
	    maxHeight = getHeight();
	    getWidth();
	    getHeight();
	    g.setClip( 0, 0, getWidth(), getHeight());
	   
	    // Bg screen
	    g.setColor( 0x000000 );
	    g.fillRect( 0, 0, getWidth(), getHeight());
	    if (splashPhase == 1) {
	      
	      //Load Application Logo for splash Screen
	      
	      if((screenImage == null ) || ((screenImage != null) && (screenImage.getWidth() != maxWidth))){
	          screenImage = BluetoothGossipResources.getScreenImage(maxWidth, maxHeight);
	      }
	      //Draw Application logo
	      g.drawImage(screenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
	  }
	}
	
	/**
	 * Does not clear gloop; the loop ends through running. A screen press ends the splash early.
	 */
	private void finishSplash(){
		running=false;
		midlet.onSplashFinish();
	}

};// End Class.

//-------------------------------------------------------------------------------------------
