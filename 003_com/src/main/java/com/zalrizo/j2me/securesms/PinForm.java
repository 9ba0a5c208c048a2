package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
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
        okCommand = new Command(Strings.getText(6), 4, 1);
        exitCommand = new Command(Strings.getText(4), 7, 3);
        // Limited to 5 characters, with DECIMAL (5) input constraints.
        pinField = new TextField(Strings.getText(108), "", 5, 5);
        midlet = smsmidlet;
        pinField.setLayout(1);
        append(pinField);
        addCommand(okCommand);
        addCommand(exitCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // OK-type commands check the PIN. EXIT-type commands quit without saving settings.
        if(command.getCommandType() == 4)
        {
            // Exact string match against the stored PIN.
            if(pinField.getString().equals(Config.accountPin))
            {
                ViewManager.getInstance().dismissSplash();
                return;
            }
            // The check runs before the increment, so the fourth wrong entry locks the form while
            // the message shows 3.
            if(failedAttempts == 3)
            {
                removeCommand(okCommand);
                // 0x20000 is UNEDITABLE. With OK removed as well, only Exit remains.
                pinField.setConstraints(0x20000);
                ViewManager.getInstance().showModalError((new StringBuffer()).append(failedAttempts).append(Strings.getText(110)).toString());
                return;
            }
            ViewManager.getInstance().showError(Strings.getText(109));
            failedAttempts++;
        } else
        if(command.getCommandType() == 7)
            midlet.exitApp(false);
    }
}
