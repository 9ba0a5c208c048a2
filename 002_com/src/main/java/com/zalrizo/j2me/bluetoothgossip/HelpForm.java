/*
 * Shows a help Form. The form's text joins every help string for the current language, it carries
 * the menu's back command, and command events go to the given MainMenu.
 */
package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

final class HelpForm {
    public HelpForm(MainMenu enclosingMidlet) {
		final Form paramForm = new Form(BluetoothGossipResources.getText(65));
		String text = "";
		String[] arr = null;
        
        // Settings.language must be 0 to 4. Any other value leaves arr null.
        switch (Settings.language) {
        case 0:
            arr = BluetoothGossipResources.helpTextEn;
            break;
        case 1:
            arr = BluetoothGossipResources.helpTextDe;
            break;
        case 2:
            arr = BluetoothGossipResources.helpTextIt;
            break;
        case 3:
            arr = BluetoothGossipResources.helpTextPl;
            break;
        case 4:
            arr = BluetoothGossipResources.helpTextRu;
            break;
            
        }
		for (int i = 0; i < arr.length; i++) {
			text = text + arr[i];
		}
		paramForm.append(text);		
		paramForm.addCommand(enclosingMidlet.backCommand);
		paramForm.setCommandListener(enclosingMidlet);
		Display.getDisplay(enclosingMidlet.midlet).setCurrent(paramForm);
	}
}
