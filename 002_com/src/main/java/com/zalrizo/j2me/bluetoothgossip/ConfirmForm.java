/*
 * Shows a titled yes/no form over the current screen as soon as it is constructed, and registers
 * it with ScreenManager. Either answer restores the screen passed in, then reports true for yes or
 * false for no to the ToggleHandler. setListener must be called before the user answers, because
 * finish calls the listener without a null check.
 */
package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * A yes/no confirmation form. It returns to the previous screen and reports
 * the answer to its listener.
 */
public final class ConfirmForm extends Form implements CommandListener {

    /**
     * "Yes" command.
     */
    private Command  yesCommand = new Command(BluetoothGossipResources.getText(34)
        , Command.OK, 1);

    /**
     * "No" command.
     */
    private Command  noCommand = new Command(BluetoothGossipResources.getText(35)
        , Command.CANCEL, 1);

    /**
     * Message text.
     */
    private StringItem messageItem =
        new StringItem(null,
            BluetoothGossipResources.getText(83),
            Item.PLAIN);

    private final Displayable previousScreen;
	private ToggleHandler listener;

    /**
     * Sets up the forms controls, and registers for command events.
     */
    public ConfirmForm( Displayable screen)
    {
      super(BluetoothGossipResources.getText(4));
       previousScreen= screen;
       append(messageItem);
       addCommand(yesCommand);
       addCommand(noCommand);
       setCommandListener(this);
       ScreenManager.getInstance().setScreen( this);
       Display.getDisplay(TalkTalkMIDlet.instance).setCurrent(this);
     }

    /**
     * Handles the "YES" and "NO" commands.
     */
    public final void commandAction(final Command command, final Displayable screen) {

            // Dispatch goes by command type, not by identity: OK means yes and CANCEL means no,
            // and any other type is ignored.
            switch (command.getCommandType()) {
            case Command.OK:
            	finish(true);
                return;

            case Command.CANCEL:
            	finish(false);
                break;
            }

        }
    
    public void setListener(ToggleHandler handler) {
    	this.listener=handler;
    }
    
    

    private void finish(boolean b){
    	  
    	 // The previous screen is restored before the listener runs, so a listener that shows
    	 // another screen replaces it.
    	 Display.getDisplay(TalkTalkMIDlet.instance).setCurrent(previousScreen );
          listener.onStateChanged(b);
    }
}
