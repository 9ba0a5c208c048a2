package com.zalrizo.j2me.bluetoothgossip;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import unnamed.ChatListener;
import unnamed.SelectionListener;

/**
 * Shows the main form for the application.
 */

public final class MainForm extends Form implements ChatListener, CommandListener, SelectionListener
{
	// Command objects
	/** The command to type a new message */
	private Command addMessageCommand;

	/** The disconnect command to stop peer communications */
	private Command disconnectCommand;

	/** The clear command to clear the form */
	private Command clearCommand;

	/** The command to list the participants */
	private Command participantsCommand;

	/** The command to send a predefined message */
	private Command messagesCommand;

	/** Allows user to change settings */
	private Command settingsCommand;

	/** The MIDlet */
	private TalkTalkMIDlet midlet;

	/** The log lines */
	private Vector logLines;
	
	// Class Variables
	/** The controller of the chat session */
	private GossipController controller;

	/** Indicates whether the user has disconnected */
    private boolean disconnected;
    
    /** Indicates whether the main commands are displayed */
    private boolean commandsShown;

	/** 
	 * Constructs an instance of the class.
	 * 
	 * @param midlet The midlet
	 * @param controller The controller of the chat session
	 */
	public MainForm (TalkTalkMIDlet midlet, GossipController controller)
	{
		// Pass the name to the super class
		super(BluetoothGossipResources.getText(37));

		// Create the screen commands
		this.addMessageCommand = new Command(BluetoothGossipResources.getText(41), Command.OK, 99);
		new Command(BluetoothGossipResources.getText(42), Command.CANCEL, 10);
		// At first only the disconnect command is added. The rest come from showCommands.
		this.disconnectCommand = new Command(BluetoothGossipResources.getText(4), Command.EXIT, 1);
		this.clearCommand = new Command(BluetoothGossipResources.getText(40), Command.ITEM, 3);
		this.participantsCommand = new Command(BluetoothGossipResources.getText(43), Command.ITEM, 2);
		this.messagesCommand = new Command(BluetoothGossipResources.getText(82), Command.ITEM, 1);
		this.settingsCommand = new Command(BluetoothGossipResources.getText(14), Command.ITEM, 4);

		// Initialize variables
		this.logLines = new Vector();

		// Initialize variables 
		this.disconnected = false;
		this.commandsShown = false;

		// Store the MIDlet and controller
		this.midlet = midlet;
		this.controller = controller;

		// Add the disconnect command
		addCommand(disconnectCommand);
		setCommandListener(this);
		
		// Show the form to the user
		Display.getDisplay(midlet).setCurrent(this);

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
		// Process the short commands
		switch(c.getCommandType())
		{
			// Start (OK) and disconnect (EXIT) are matched by type. The ITEM commands fall through
			// to the identity checks below.
			case Command.OK:
			    // Input is limited to 128 characters. The box returns to this form and then calls
			    // sendMessage.
			    new InputBox(this, null, 128, this);
				break;
				
			case Command.EXIT:
			    // Ask for confirmation if there are open connections
			    int connections = 0;
			    // Only the connections held by discovery are counted. With none, the form
			    // disconnects at once without asking.
			    connections += this.controller.discovery != null ? this.controller.discovery.getConnectionCount() : 0;
			    if (connections > 0)
				    new ConfirmForm(this).setListener(new ToggleHandler(this));
			    else
			        disconnect();
				break;
		}

		// Process the user command 
		if (c == clearCommand)
		{
			deleteAll();
		}
		else if (c == participantsCommand)
		{
			new DetailList(this, controller.getPeers(), null, PeerDiscoveryTask.getLocalAddress(), this);
		}
		else if (c == messagesCommand)
		{
			new EditableStringList(this, false, this);
		}
		else if (c == settingsCommand)
		{
			new SettingsForm(midlet, false, true, this);
		}
	}
	
	/**
	 * Disconnects from the current peer to peer session.
	 */
	private void disconnect ()
	{
		// Mark the form as disconnected
		this.disconnected = true;

		// Release the session resources
		controller.display.appendText(BluetoothGossipResources.getText(51));
		// Marks screens as suppressed before the timer, discovery and session are released.
		ScreenManager.setSuppressed(true);
		if (controller.timer != null)
		{
			controller.timer.cancel();
			// Each field is nulled so later checks treat it as gone. For example, sendMessage
			// needs controller.session to be set.
			controller.timer = null;
		}
		if (controller.discovery != null)
		{
			controller.discovery.stop();
			controller.discovery = null;
		}
		if (controller.session != null)
		{
			controller.session = null;
		}
		// 2 is the type ChatRoom passes to its super constructor.
		MessageDispatcher.getInstance().removeByType(2);
		
		// Return to the main screen 
		new MainMenu(midlet);
	}

	/** 
	 * Add the transcript to the output form.
	 * 
	 * @param line The session message
	 */
	public void appendText (String line)
	{
        // Check if we are still connected
        if (!disconnected)
        {
		    // Insert the line at the top or append it at the bottom
		    if (Settings.insertAtTop)
			    this.insert(0, new StringItem(null, line + DateTimeUtil.lineSeparators));
		    else
			    this.append(line + DateTimeUtil.lineSeparators);
        }
	}

	/** 
	 * Logs the selected line.
	 * 
	 * @param line The messages to log
	 */
	public void appendLog (String line)
	{
		// Create the new log entry line
		final StringBuffer buffer;

		// Declare variables
		buffer = new StringBuffer();
		// Each entry takes two lines: the timestamp, then the logged text.
		buffer.append("Data: " + DateTimeUtil.formatDateTime(null));
		buffer.append(DateTimeUtil.lineSeparators);
		buffer.append("Log: ");
		buffer.append(line);
		buffer.append(DateTimeUtil.lineSeparators);

		// Store in container
		this.logLines.addElement(buffer.toString());
	}

	/** Debug lines go to the log. */
	public void log (String line)
	{
		appendLog(line);
	}

	public void logError (String line)
	{
		appendLog(line);
	}

	/** Status lines are shown in the chat. */
	public void showMessage (String message)
	{
		appendText(message);
	}

	/** A chosen predefined message is sent. */
	public void replaceSelected (String item)
	{
		sendMessage(item);
	}

	public void connectionEstablished ()
	{
		showCommands();
	}

	public void connectionAccepted ()
	{
		showCommands();
	}

	public void allConnectionsClosed ()
	{
		hideCommands();
	}

	/**
	* Send the input text. 
	* 
	* @param message The message to process 
	*/
	public void sendMessage (String message)
	{
		// Send the message from our side to the other device
		GossipRecord record;
		
		// Send only when a chat session exists and the message is not blank
		if (this.controller.session != null && message.trim().length() > 0)
		{
			// send only queues the message. The returned record is shown right away, before
			// delivery.
			record = this.controller.session.send(message);
	
			final RecordFormatter formatter;
			formatter = new RecordFormatter(record);
			// Only the first formatted line is shown.
			appendText(formatter.formatLines(true)[0]);
		}
	}
	
    /**
     * Add the main command to the screen
     */
    public void showCommands()
    {
        // The flag makes showing and hiding idempotent, so commands are never added or removed
        // twice.
        if (!commandsShown)
        {
			addCommand(addMessageCommand);
			addCommand(clearCommand);
			addCommand(participantsCommand);
			addCommand(messagesCommand);
			addCommand(settingsCommand);
            
            // Update display flag
            this.commandsShown = true;
        }
    }

    /**
     * Remove the main command from the screen
     */
    public void hideCommands()
    {
        if (commandsShown)
        {
			removeCommand(addMessageCommand);
			removeCommand(clearCommand);
			removeCommand(participantsCommand);
			removeCommand(messagesCommand);
			removeCommand(settingsCommand);

            // Update display flag
            this.commandsShown = false;
        }
    }

	/** 
	 * Disconnects from the current peer to peer session.
	 * 
	 * @param form The main form
	 */
	static void disconnectFrom (MainForm form)
	{
		// Lets other classes in the package trigger the private disconnect.
		form.disconnect();
	}

	/** 
	 * Return the MIDlet.
	 * 
	 * @param form The main form
	 * @return The MIDlet 
	 */
	static TalkTalkMIDlet getMidlet (MainForm form)
	{
		return form.midlet;
	}
}
