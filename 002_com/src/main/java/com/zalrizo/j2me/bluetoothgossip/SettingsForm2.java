package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class SettingsForm2 extends Form implements CommandListener {
	private ChoiceGroup modeChoice;
	private final MainMenu parent;
	private String[] options;

	public void commandAction(Command c, Displayable d) {
		switch (c.getCommandType()) {
		case Command.BACK:
			MainMenu.refreshFrom(this.parent);
			break;
		case Command.OK:
			final int sel = this.modeChoice.getSelectedIndex();
			if (sel == 0) {
				Settings.errorCount = 0;
			} else {
				Settings.errorCount = 1;
			}
			new GossipController(this.parent.midlet);
			break;
		}
	}

	public SettingsForm2(MainMenu enclosingMidlet) {
		super(BluetoothGossipResources.getText(12));

		this.parent = enclosingMidlet;

        this.options = new String[]
                                 {
				BluetoothGossipResources.getText(32),
		        BluetoothGossipResources.getText(33) };
		
		this.modeChoice = new ChoiceGroup(BluetoothGossipResources.getText(31),
				Choice.EXCLUSIVE, this.options, null);
		append(modeChoice);

        // Add the OK command
		addCommand(new Command(BluetoothGossipResources.getText(9), Command.OK, 0));
		addCommand(enclosingMidlet.backCommand);
		setCommandListener(this);

		Display.getDisplay(enclosingMidlet.midlet).setCurrent(this);
    }
}
