package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.SelectionListener;

/**
 * Used to input text.
 */

final class InputBox extends TextBox implements CommandListener
{
	/** The parent form */
	private SelectionListener listener;
	
	/** The screen to return to. */
	private Displayable previousScreen;
	
	/** 
	 * Constructs an instance of the class.
	 * 
	 * @param listener The listener
	 * @param text The initial text
	 * @param maxSize The maximum size of the text box
	 * @param previousScreen The previous screen to restore 
	 */
	InputBox (SelectionListener listener, String text, int maxSize, Displayable previousScreen)
	{
		// Pass information to the super class 
		super(BluetoothGossipResources.getText(38), (text) != null ? text : "", maxSize, TextField.ANY);
		
		// Retrieve the parent form
		this.listener = listener;
		
		// Retrieve the previous screen to restore
		this.previousScreen = previousScreen; 
		
		// Add commands to the text box
		addCommand(new Command(BluetoothGossipResources.getText(6), Command.OK, 1));
		// Both commands have priority 1. commandAction tells them apart by command type, not by
		// identity.
		addCommand(new Command(BluetoothGossipResources.getText(8), Command.BACK, 1));
		setCommandListener(this);
		
		// Show text box to user
		final Display display = Display.getDisplay(TalkTalkMIDlet.instance);
		// Building the box shows it at once, so callers only need to construct it.
		display.setCurrent(this);
		
		// Store selected screen for future retrieval 
		ScreenManager.getInstance().setScreen(this);
	}
	
	/**
	 * Process the commands.
	 * 
	 * @param c The user command 
	 * @param d The selected screen
	 */
	public void commandAction (Command c, Displayable d)
	{
		// Process the selected command
		switch (c.getCommandType())
		{
			// The previous screen is restored before sendMessage runs, so any screen change the
			// listener makes takes effect afterwards. The trimmed text may be empty, and the
			// listener decides whether to send it.
			case Command.OK:
				// Variables
				final Display display;
				final String message;
				
				// Retrieve the text box message 
				message = this.getString().trim();
				
				// Restore the previous screen
				display = Display.getDisplay(TalkTalkMIDlet.instance);
				display.setCurrent(previousScreen);
				
				// Send the message for processing 
				listener.sendMessage(message);
				break;
				
			// Back discards the typed text.
			case Command.BACK:
				// Variables
				final Display display2;
				
				// Restore the previous screen
				display2 = Display.getDisplay(TalkTalkMIDlet.instance);
				display2.setCurrent(previousScreen);
				break; 
			// Other command types are ignored.
			default:
				break;
		}
	}
}
