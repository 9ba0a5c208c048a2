/*
 * A Form offering two roles, labelled by resource texts 32 and 33. OK stores Settings.role, 0 for
 * the first choice and 1 otherwise, and starts a GossipController with the parent's MIDlet. Back
 * returns to the MainMenu through refreshFrom. The constructor builds the choice, adds both
 * commands, registers itself as listener and then makes itself the current screen.
 */
package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class ConnectionForm extends Form implements CommandListener {
	private ChoiceGroup roleChoice;
	private final MainMenu parent;
	private String[] options;

	public void commandAction(Command c, Displayable d) {
		switch (c.getCommandType()) {
		case Command.BACK:
			MainMenu.refreshFrom(this.parent);
			break;
		case Command.OK:
			final int sel = this.roleChoice.getSelectedIndex();
			if (sel == 0) {
				Settings.role = 0;
			} else {
				Settings.role = 1;
			}
			// The form keeps no reference to the new controller.
			new GossipController(this.parent.midlet);
			break;
		}
	}

	public ConnectionForm(MainMenu menu) {
		super(BluetoothGossipResources.getText(12));

		this.parent = menu;

        this.options = new String[]
                                 {
				BluetoothGossipResources.getText(32),
		        BluetoothGossipResources.getText(33) };
		
		this.roleChoice = new ChoiceGroup(BluetoothGossipResources.getText(31),
				Choice.EXCLUSIVE, this.options, null);
		append(roleChoice);

        // Add the OK command
		addCommand(new Command(BluetoothGossipResources.getText(9), Command.OK, 0));
		addCommand(menu.backCommand);
		setCommandListener(this);

		Display.getDisplay(menu.midlet).setCurrent(this);
    }
}
