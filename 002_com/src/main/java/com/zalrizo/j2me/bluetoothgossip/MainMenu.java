/*
 * Builds the application's top-level menu and routes each selection to a screen or action by its
 * position in the list. The constructor appends seven rows, binds the select key to the ITEM
 * command, then shows itself through refreshMenu, which registers the menu with ScreenManager,
 * makes it current and displays ads. Other screens come back to the menu by calling refreshFrom.
 */
package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class MainMenu extends List implements CommandListener
{

	private Command selectCommand = new Command(BluetoothGossipResources.getText(5), Command.ITEM, 0);
	private Command exitCommand   = new Command(BluetoothGossipResources.getText(4), Command.EXIT, 1);
	              Command backCommand   = new Command(BluetoothGossipResources.getText(8), Command.BACK, 0);

  TalkTalkMIDlet midlet;
	
	public MainMenu(TalkTalkMIDlet m)
	{
		super(BluetoothGossipResources.getText(12), List.IMPLICIT);

		this.midlet = m;
		
		// The append order fixes the indexes in commandAction's switch: row 0 is Connection, 1
		// Settings, 2 predefined messages, 3 Help, 4 About, 5 full version, 6 home page;
		// reordering rows means renumbering the cases.
		append(BluetoothGossipResources.getText(13),  BluetoothGossipResources.loadImageByName(BluetoothGossipResources.getImageFileName(4)));
		append(BluetoothGossipResources.getText(14),  BluetoothGossipResources.loadImageByName(BluetoothGossipResources.getImageFileName(5)));
		append(BluetoothGossipResources.getText(66),  BluetoothGossipResources.loadImageByName(BluetoothGossipResources.getImageFileName(3)));
		append(BluetoothGossipResources.getText(65),  BluetoothGossipResources.loadImageByName(BluetoothGossipResources.getImageFileName(6)));
		append(BluetoothGossipResources.getText(15),  BluetoothGossipResources.loadImageByName(BluetoothGossipResources.getImageFileName(7)));
		append(BluetoothGossipResources.getText(110), BluetoothGossipResources.loadImageByName(BluetoothGossipResources.getImageFileName(8)));
		append(BluetoothGossipResources.getText(111), BluetoothGossipResources.loadImageByName(BluetoothGossipResources.getImageFileName(10)));
		
		setSelectCommand(selectCommand);
		addCommand(exitCommand);
		setCommandListener(this);

		refreshMenu();
	}

	public void commandAction(Command cmd, Displayable disp)
	{
		switch (cmd.getCommandType())
		{
		
		  case Command.BACK:
				refreshMenu();
				break;
				
			case Command.ITEM:
			  // The selected row picks the case; any index outside 0 to 6 falls to default and
			  // does nothing.
			  switch (getSelectedIndex())
			  {

          //
          // Connection
          //
			    case 0:
			    	// Opening Connection clears the internet flag and the last error before the form
			    	// is built.
			    	Settings.useInternet = false;
			    	Settings.lastError = 0;
			    	new ConnectionForm(this);
			    	break;
			    	
			    //
			    // Settings
			    //
			    case 1:
			    	new SettingsForm(midlet, false, false, this);
			    	break;
			    	
			    //
			    // Predefined messages
			    //
			    case 2:
			      // Opens the editor in editable mode; the null listener is never called there,
			      // since EditableStringList uses it only when not editable.
			      new EditableStringList(this, true, null);
			      break;
	
			    //
			    // Help
			    //
			    case 3:
			      new HelpForm(this);
			      break;

			    //
			    // About
			    //
			    case 4:
			      new AboutForm(this);
				    break;

		      //
		      // Get full version
		      //
			    case 5:
			    	// Hands the store page address to the MIDlet's openURL.
			    	midlet.openURL("http://store.ovi.com/content/148302");
			  	  break;

			    //
			    // Home page
			    //
			    case 6:
			    	midlet.openURL("http://vendor.example/app/m/");
			  	  break;

			  	default:
			  }
				break;

			case Command.EXIT:
			  // Shutdown is left to the MIDlet's exitApp.
			  midlet.exitApp();
				break;
		}
	}

  //
  // Show this menu
  //
  
  private void refreshMenu()
  {
		ScreenManager.getInstance().setScreen(this);
		Display.getDisplay(midlet).setCurrent(this);
		midlet.displayAds();
  }
  
  /**
   * Static entry point that lets other screens redisplay a given menu instance.
   */
  static void refreshFrom(MainMenu m)
  {
    m.refreshMenu();
  }

}
