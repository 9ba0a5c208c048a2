/*
 * Builds an about screen from one text block: the MIDlet's display name, its vendor and the
 * version from DateTimeUtil, each after a resource caption and a line break, then a blank line and
 * a closing resource text.
 */
package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Displays the application's "about" info.
 */
final class AboutForm {

    /**
     * Sole constructor.
     */
    public AboutForm(final MainMenu menu) {
        Form displayForm = new Form(BluetoothGossipResources.getText(
                15
            ));

        //adds the description components
        String content = TalkTalkMIDlet.apkDisplayName  +  Settings.lineSeparator ;
        content += BluetoothGossipResources.getText(1);
        content +=  TalkTalkMIDlet.apkVendorName  +  Settings.lineSeparator; //2
        content += BluetoothGossipResources.getText(3);
        content +=  DateTimeUtil.getApkVersion()  +  Settings.lineSeparator; //2
        content +=  Settings.lineSeparator;
        content +=  BluetoothGossipResources.getText(2);
        displayForm.append(content + Settings.lineSeparator);

        // The menu handles the back command, and the constructor shows the form at once, so
        // creating the object is all a caller has to do.
        displayForm.addCommand(menu.backCommand);
        displayForm.setCommandListener(menu);
        Display.getDisplay(menu.midlet).setCurrent(displayForm);
    }
}
