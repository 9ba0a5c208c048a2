package com.zalrizo.j2me.handymanruler;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

final class AboutForm {
    
    /**
     * Builds the about text from localized strings, the app name, the vendor and the version, and
     * shows it at once. The parent's back command and listener lead back to the menu.
     */
    public AboutForm(MainMenu parent){
        Form box = new Form(ResourceManager.getLocalizedText(14));

        String text = HandymanRulerMidlet.apkDisplayName
                    + "\n" +
                    ResourceManager.getLocalizedText(1)
                    + HandymanRulerMidlet.apkVendorName + "\n" +
                    ResourceManager.getLocalizedText(3)
                    + HandymanRulerMidlet.apkVersion
                    + "\n" +
                    "\n" + ResourceManager.getLocalizedText(2) + "\n" ;


        box.append(text);
        box.append("\n");
        box.addCommand(parent.backCommand);
        box.setCommandListener(parent);

        // Registered with DisplayManager so showDisplayable can bring this form back.
        DisplayManager.getInstance().setDisplayable(box);
        Display display = Display.getDisplay(parent.midlet);
        display.setCurrent(box);
    }
}
