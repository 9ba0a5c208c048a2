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
    private Command exitCommand;
    private Command backCommand;
    private Command replyCommand;
    private Command detailsCommand;

    public MessageViewForm(SmsSession smssession, SmsMessage smsmessage)
    {
        super(smsmessage.getNumber());
        exitCommand = new Command(Strings.getText(4), Command.EXIT, 1);
        backCommand = new Command(Strings.getText(8), Command.BACK, 1);
        replyCommand = new Command(Strings.getText(52), Command.OK, 2);
        detailsCommand = new Command(Strings.getText(57), Command.ITEM, 3);
        listener = smssession;
        message = smsmessage;
        append(smsmessage.getText());
        // With no listener an Exit command is offered. With a listener, a Back command is
        // offered, and it returns to the listener.
        if(listener == null)
            addCommand(exitCommand);
        else
            addCommand(backCommand);
        addCommand(replyCommand);
        addCommand(detailsCommand);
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

    public final void onShow()
    {
    }

    public final void onMessageArrived()
    {
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // Dispatch is by command type, not by instance. EXIT and BACK both go back, OK replies,
        // and ITEM acts only for detailsCommand.
        switch(command.getCommandType())
        {
        default:
            break;

        case Command.EXIT:
        case Command.BACK:
            goBack();
            break;

        case Command.OK:
            // Replying builds a new SmsMessage from an empty string plus this message's folder
            // and number.
            new NewMessageView(this, new SmsMessage("", message.getFolder(), message.getNumber()), message.getFolder());
            break;

        case Command.ITEM:
            if(command.equals(detailsCommand))
                new DetailsMessageView(SecureSMSMidlet.getInstance(), this, message);
            break;
        }
    }
}
