package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import unnamed.SmsMessage;
import unnamed.SmsSession;

/**
 * Shows one message with the number as the title and the text as content.
 */
public final class MessageViewForm extends Form
    implements CommandListener, SmsSession
{

    private SmsMessage message;
    private SmsSession listener;
    private Command backCommand;
    private Command replyCommand;
    private Command forwardCommand;
    private Command deleteCommand;

    public MessageViewForm(SmsSession smssession, SmsMessage smsmessage)
    {
        super(smsmessage.getNumber());
        backCommand = new Command(Strings.getText(4), 7, 1);
        replyCommand = new Command(Strings.getText(8), 2, 1);
        forwardCommand = new Command(Strings.getText(52), 4, 2);
        deleteCommand = new Command(Strings.getText(57), 8, 3);
        listener = smssession;
        message = smsmessage;
        append(smsmessage.getText());
        // With no listener an EXIT-type Back command is offered. With a listener, a BACK-type
        // Reply command is offered, and it returns to the listener.
        if(listener == null)
            addCommand(backCommand);
        else
            addCommand(replyCommand);
        addCommand(forwardCommand);
        addCommand(deleteCommand);
        setCommandListener(this);
        ViewManager.getInstance().showView(this);
    }

    public final String getEndpoint()
    {
        return "MessageView";
    }

    /**
     * Only event 0 is acted on, and it navigates back.
     */
    public final void onEvent(int i, Object obj)
    {
        if(i == 0)
            goBack();
    }

    private void goBack()
    {
        if(listener == null)
            ViewManager.getInstance().onViewExit("MessageView");
        else
            ViewManager.getInstance().showView(listener);
    }

    public final void connect()
    {
    }

    public final void disconnect()
    {
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // Dispatch is by command type, not by instance. EXIT (7) and BACK (2) both go back, OK (4)
        // forwards, and ITEM (8) acts only for deleteCommand.
        switch(command.getCommandType())
        {
        default:
            break;

        case 7:
        case 2:
            goBack();
            break;

        case 4:
            SmsMessage smsmessage;
            // Forwarding builds a new SmsMessage from an empty string plus this message's folder
            // and number.
            new NewMessageView(this, smsmessage = new SmsMessage("", message.getFolder(), message.getNumber()), smsmessage.getFolder());
            break;

        case 8:
            if(command.equals(deleteCommand))
                new DetailsMessageView(SecureSMSMidlet.getInstance(), this, message);
            break;
        }
    }
}
