package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Keeps track of the current and previous screens and the sound player.
 */

public final class ScreenManager
{
	// Class Variables
	/** The single instance of the class that will exist at any one time */
	private static ScreenManager instance = null;

	/** The current screen to return to */
	private Displayable screen;  

	/** The previous screen */
	private Displayable previousScreen;

	/** The Talk Talk midlet */
	TalkTalkMIDlet midlet;

	/** The centralized sound controller */
	private SoundPlayer handler;

	// Class Variables
	/** Indicates whether the screen is suppressed */
	private static boolean suppressed = false;  

	/**
	 * Instances come only from getInstance, which creates one on the first call.
	 */
	protected ScreenManager()
	{
		// Prevent others from accessing this constructor
	}

	/**
	 * Set the sound player.
	 * @param soundPlayer The sound player object
	 */
	public void setHandler (SoundPlayer soundPlayer)
	{
		this.handler = soundPlayer;
	}

	/**
	 * Plays the sound at the given position, depending on the settings.
	 * 
	 * @param position The position of the next sound file to play
	 * @return The result of the last player call
	 */
	public boolean setUpSounds (int position)
	{
		// Result of the sound player calls
		boolean sndFound = false;
		
		// With no sound player set, nothing is played or stopped and the result is false.
		if (handler != null)
		{
			// Play the selected ringtone
			if (Settings.soundOnMessage)
			{
				// Declare variables
				final String notification;

				// Retrieve ringtone file name 
				notification = BluetoothGossipResources.getImageFileName(position);
				// Returns whatever the player reports for this file.
				sndFound = handler.play(notification);
			}
			else
			{
				// Stop the sound
				handler.stop();	
			}

			// Prepare or release the probe player depending on the setting
			if (Settings.soundOnFailure)
			{
				// When soundOnFailure is set, this result replaces the one from play, so the return
				// value reflects the last player call.
				sndFound = handler.ensureProbePlayer();
			}
			else
			{
				handler.releaseProbePlayer();	
			}
		}

		// False when there is no player, or when neither play nor ensureProbePlayer was called.
		return sndFound;
	}

	/**
	 * Returns the sound player.
	 * 
	 * @return The sound player object.
	 */
	public SoundPlayer getHandler ()
	{
		return this.handler;
	}

	/** 
	 * Return the single instance of this class.
	 * 
	 * @return <code>ScreenManager</code> 
	 */
	public static ScreenManager getInstance()
	{
		// Check if we have an instance 
		if (instance == null)
			instance = new ScreenManager();

		return instance;
	}

	/**
	 * Set the Talk Talk MIDlet to use for lookup purposes.
	 * 
	 * @param midlet The MIDlet to use application wide 
	 */
	public void setMidlet (TalkTalkMIDlet midlet)
	{
		// Store the current application instance
		this.midlet = midlet;
	}

	/** 
	 * Set the current screen, keeping the old one as the previous screen.
	 * 
	 * @param displayable The screen
	 */
	public void setScreen (Displayable displayable)
	{
		// Only one level of history is kept. A second setScreen drops the older previous screen.
		this.previousScreen = screen; 
		this.screen = displayable;	
	}

	/** 
	 * Returns the previous user screen and makes it the current one.
	 * 
	 * @return The previous screen
	 */
	public Displayable getPrevious ()
	{
		// previousScreen is not cleared, so calling this twice returns the same screen.
		this.screen = previousScreen;
		return this.previousScreen;
	}

	/** Show the current screen again. */
	public void restoreScreen()
	{
		// Check if the screen is available
		final Display display = Display.getDisplay(midlet);
		// setMidlet must have been called first. Nothing changes if no screen has been recorded.
		if (this.screen != null) display.setCurrent(this.screen);
	}

	/** 
	 * Returns whether the screen is suppressed.
	 * 
	 * @return <code>true</code> if suppressed
	 */
	static boolean isSuppressed() { return suppressed; }

	/** 
	 * Sets whether the screen is suppressed.
	 * 
	 * @param val The new value
	 */
	static void setSuppressed(boolean val) { ScreenManager.suppressed = val; }
}
