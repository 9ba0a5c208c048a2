package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import unnamed.SmsMessage;
import unnamed.SmsSession;

/**
 * Compose screen, prefilled from its seed: the text from getText(), the number from getNumber().
 * The mode is the folder the seed comes from (0 new message, 3 a draft); the text goes on to
 * RecipientView with this view as its callback.
 */
public final class NewMessageView extends TextBox implements CommandListener, SmsSession {

    private SmsSession parent;
    private String recipient;
    private int mode;
    private Command backCommand = new Command(Strings.getText(8), Command.BACK, 1);
    private Command okCommand = new Command(Strings.getText(6), Command.OK, 1);

    public NewMessageView(final SmsSession parent, final SmsMessage seed, final int mode) {
        super(Strings.getText(mode < 2 ? 11 : 68), seed == null ? "" : seed.getText(), 1000,
                TextField.ANY);
        this.parent = parent;
        this.mode = mode;
        recipient = seed == null ? "" : seed.getNumber();

        addCommand(backCommand);
        addCommand(okCommand);
        setCommandListener(this);

        ViewManager.getInstance().showView(this);
    }

    public final void commandAction(final Command c, final Displayable d) {
        if (c == okCommand) {
            if (getString().length() == 0) {
                ViewManager.getInstance().showWarning(Strings.getText(66));
            } else {
                new RecipientView(this, this, getString(), recipient, 0, mode);
            }
        } else if (c == backCommand) {
            close(false);
        }
    }

    /**
     * Back to the parent; a draft's text goes back to the drafts list.
     */
    private void close(final boolean sent) {
        ViewManager.getInstance().showView(parent);
        if (mode == 3) {
            parent.onEvent(0, new SmsMessage(getString(), 3, recipient));
        } else if (sent) {
            parent.onEvent(0, null);
        }
    }

    /**
     * RecipientView reports a sent message.
     */
    public final void onEvent(final int eventId, final Object event) {
        close(true);
    }

    public final void onShow() {
    }

    public final void onMessageArrived() {
    }

    public final String getEndpoint() {
        return "NewMessageView";
    }
}
