/*
 * Asks for the account PIN before the main menu is shown. A correct entry opens the main menu.
 * Each wrong one shows an error and adds to failedAttempts, and once three wrong tries are
 * counted, the next wrong one disables the form.
 */
package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

public final class PinForm extends Form
    implements CommandListener
{

    private Command okCommand;
    private Command exitCommand;
    private int failedAttempts;
    private TextField pinField;
    private SecureSMSMidlet midlet;

    public PinForm(SecureSMSMidlet smsmidlet)
    {
        super((new StringBuffer()).append(Strings.getText(107)).append(" (").append(SecureSMSMidlet.apkDisplayName).append(")").toString());
        okCommand = new Command(Strings.getText(6), Command.OK, 1);
        exitCommand = new Command(Strings.getText(4), Command.EXIT, 3);
        // Limited to 5 characters, with DECIMAL input constraints.
        pinField = new TextField(Strings.getText(108), "", 5, TextField.DECIMAL);
        midlet = smsmidlet;
        pinField.setLayout(Item.LAYOUT_LEFT);
        append(pinField);
        addCommand(okCommand);
        addCommand(exitCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command.getCommandType() == Command.OK)
        {
            // The PIN is checked before the attempt count, so a correct entry still opens the menu
            // after three failures.
            if(pinField.getString().equals(Config.accountPin))
            {
                ViewManager.getInstance().showMainMenu();
                return;
            }
            // Trace: wrong entries one to three raise the count to 3. The fourth wrong entry lands
            // here and shows "3" followed by text 110.
            if(failedAttempts == 3)
            {
                removeCommand(okCommand);
                // With OK removed as well, only Exit remains.
                pinField.setConstraints(TextField.UNEDITABLE);
                ViewManager.getInstance().showModalError((new StringBuffer()).append(failedAttempts).append(Strings.getText(110)).toString());
                return;
            }
            ViewManager.getInstance().showError(Strings.getText(109));
            failedAttempts++;
        } else
        if(command.getCommandType() == Command.EXIT)
            midlet.exitApp(false);
    }
}
