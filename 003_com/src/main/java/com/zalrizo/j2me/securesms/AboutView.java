/*
 * Builds an about screen on the main menu's shared form. It lists the midlet's display name,
 * vendor and version after their labels, then shows the form with the menu's back command and the
 * menu as its listener.
 */
package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public final class AboutView
{

    public AboutView(MainMenuList mainmenulist)
    {
        mainmenulist.setForm(new Form(Strings.getText(14)));
        mainmenulist.getForm().append(SecureSMSMidlet.apkDisplayName + "\n");
        mainmenulist.getForm().append(Strings.getText(1) + SecureSMSMidlet.apkVendorName + "\n");
        mainmenulist.getForm().append(Strings.getText(3) + SecureSMSMidlet.apkVersion + "\n");
        mainmenulist.getForm().append(Strings.getText(2));
        mainmenulist.getForm().addCommand(mainmenulist.backCommand);
        mainmenulist.getForm().setCommandListener(mainmenulist);
        Display.getDisplay(mainmenulist.midlet).setCurrent(mainmenulist.getForm());
    }
}
