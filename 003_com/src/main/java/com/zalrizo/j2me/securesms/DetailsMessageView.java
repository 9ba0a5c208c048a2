/*
 * Shows a read-only form with a message's number, a time and its text length, with the labels
 * picked by folder. It offers back and call commands. The form shows itself through ViewManager
 * when constructed. Back returns to the given parent session, and call passes the message's number
 * to the midlet. The SmsSession callbacks do nothing here.
 */
package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import unnamed.SmsMessage;
import unnamed.SmsSession;

/**
 * Number, time and length of one message: the sender and the time received for the inbox, the
 * recipient and the time sent for the outbox, the recipient and the time created for drafts.
 */
public final class DetailsMessageView extends Form implements CommandListener, SmsSession {

    private SecureSMSMidlet midlet;
    private SmsSession parent;
    private SmsMessage message;
    private Command backCommand = new Command(Strings.getText(8), Command.BACK, 1);
    private Command callCommand = new Command(Strings.getText(55), Command.ITEM, 1);

    public DetailsMessageView(final SecureSMSMidlet midlet, final SmsSession parent, final SmsMessage m) {
        super(Strings.getText(69));
        this.midlet = midlet;
        this.parent = parent;
        this.message = m;

        final int folder = m.getFolder();
        final String unknown = Strings.getText(76);
        // Folder 1 gets label 71 and any other folder gets label 70; a null or empty number prints
        // the unknown text instead.
        append(Strings.getText(folder == 1 ? 71 : 70) + ": "
                + (m.getNumber() == null || m.getNumber().length() == 0 ? unknown : m.getNumber()) + "\n");
        // Folder 1 uses label 72, folder 2 label 75 and the others 74; messages built by the
        // three-argument SmsMessage constructor have no date, so they show the unknown text.
        append(Strings.getText(folder == 1 ? 72 : folder == 2 ? 75 : 74) + ": "
                + (m.getDate() == null ? unknown : m.getDate().toString()) + "\n");
        // Counts Java characters of the text, so "Hallo" gives 5.
        append(Strings.getText(73) + ": " + m.getText().length());

        addCommand(backCommand);
        addCommand(callCommand);
        setCommandListener(this);

        ViewManager.getInstance().showView(this);
    }

    public final void commandAction(final Command c, final Displayable d) {
        if (c == backCommand) {
            ViewManager.getInstance().showView(parent);
        } else if (c == callCommand) {
            midlet.makeCall(message.getNumber());
        }
    }

    public final void onShow() {
    }

    public final void onMessageArrived() {
    }

    public final String getEndpoint() {
        return "DetailsMessageView";
    }

    public final void onEvent(final int eventId, final Object event) {
    }
}
