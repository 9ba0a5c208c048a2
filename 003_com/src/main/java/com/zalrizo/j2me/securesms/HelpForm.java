/*
 * Builds and shows the help screen. It picks the help text table for the current language, joins
 * its lines into one string and places that on a new form owned by the main menu, whose Back
 * command and listener handle leaving it.
 */
package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public final class HelpForm
{

    public HelpForm(MainMenuList mainmenulist)
    {
        mainmenulist.setForm(new Form(Strings.getText(15)));
        String lines[] = Strings.englishHelpText;
        String s = "";
        // Config.language 0 to 6 picks a help table; any other value keeps the English one.
        switch(Config.language)
        {
        case 0:
            lines = Strings.englishHelpText;
            break;

        case 1:
            lines = Strings.germanHelpText;
            break;

        case 2:
            lines = Strings.russianHelpText;
            break;

        case 3:
            lines = Strings.polishHelpText;
            break;

        case 4:
            lines = Strings.portugueseHelpText;
            break;

        case 5:
            lines = Strings.italianHelpText;
            break;

        case 6:
            lines = Strings.placeholderStrings;
            break;
        }
        // Lines are joined with no separator, so any line breaks must be inside the strings
        // themselves.
        for(int i = 0; i < lines.length; i++)
            s = (new StringBuffer()).append(s).append(lines[i]).toString();

        mainmenulist.getForm().append(s);
        mainmenulist.getForm().addCommand(mainmenulist.backCommand);
        mainmenulist.getForm().setCommandListener(mainmenulist);
        Display.getDisplay(mainmenulist.midlet).setCurrent(mainmenulist.getForm());
    }
}
