package com.zalrizo.j2me.handymanruler;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * InfoScreenBuilder creates MainMenu's Form with the help text of the chosen language and shows it.
 */
public final class InfoScreenBuilder {

    /**
     * Replaces menu.form; its commands are handled by the menu.
     */
    public InfoScreenBuilder(MainMenu menu)
    {
        menu.form = new Form(ResourceManager.getLocalizedText(15));
        String helpText = "";
        String[] stringList = null;
        // language must be 0 to 6; any other value leaves stringList null and the loop below throws
        // NullPointerException.
        switch (RulerSettings.language) {
        case 0:
            stringList = ResourceManager.helpEn;
            break;
        case 1:
            stringList = ResourceManager.helpDe;
            break;
        case 2:
            stringList = ResourceManager.helpIt;
            break;
        case 3:
            stringList = ResourceManager.helpPl;
            break;
        case 4:
            stringList = ResourceManager.helpPt;
            break;
        case 5:
            stringList = ResourceManager.helpRu;
            break;
        case 6:
            stringList = ResourceManager.emptyStrings;
        }
        // Entries are joined without separators, so each must carry its own spacing.
        for (int i = 0; i < stringList.length; i++){
            helpText += stringList[i];
        }
        menu.form.append(helpText);
        menu.form.addCommand(menu.backCommand);
        menu.form.setCommandListener(menu);
        DisplayManager.getInstance().setDisplayable(menu.form);
        Display.getDisplay(menu.midlet).setCurrent(menu.form);
    }

}
