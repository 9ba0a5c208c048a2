package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Singleton form titled "Logger" with a command that returns to the
 * previous screen.
 */
public final class LogForm extends Form implements CommandListener
  {
	
    private Command backCommand=new Command(BluetoothGossipResources.getText(6)
        , Command.OK, 1);

    private static LogForm instance;

    /**
     * Provides access to the singleton instance.
     */
    public static LogForm getInstance() {
        // Lazily created and not synchronized. The TalkTalkMIDlet constructor creates it first, on
        // the startup thread.
        if (instance == null) {
            instance = new LogForm();
        }
        return instance;
    }

    /**
     * Sets up the forms controls, and registers for command events.
     */
    protected LogForm() {
        super("Logger");
        // an exit command is built but not added to the form
        new Command(BluetoothGossipResources.getText(4)
       , Command.EXIT, 1);
       
        addCommand(backCommand);
        setCommandListener(this);
        
    }
    
    /**
     * Handles the back (OK) and exit commands.
     */
    public final void commandAction(final Command command, final Displayable screen) {
    	      
    	    switch(command.getCommandType()){
    	    case Command.OK:
    	    	 Display.getDisplay(TalkTalkMIDlet.instance).setCurrent(
    	                 ScreenManager.getInstance().getPrevious());
    	    	 break;
    	    case Command.EXIT:
    	    	TalkTalkMIDlet.instance.exitApp();
    	    	 break;
    	    
    	    }
       }
    }
