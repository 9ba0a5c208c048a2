/*
 * Shows the inbox as an implicit list, rebuilt from the shared MessageStore when it is shown, when
 * a message arrives and after a delete. Selecting a row marks that message read and opens it.
 * Details, delete and delete-all act on the selected row, whose index is used as the store index.
 * Back returns to the parent session, or, when there is none, lets ViewManager decide where to go.
 */
package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import unnamed.MessageStore;
import unnamed.SmsSession;

/**
 * Lists the inbox, one row per message labelled with its text; row i is inbox message i. New
 * messages have the closed icon; selecting one marks it read and opens it.
 */
public final class InBoxView extends List implements CommandListener, SmsSession {

    private SecureSMSMidlet midlet;
    private SmsSession parent;
    private Command backCommand = new Command(Strings.getText(8), Command.BACK, 1);
    private Command selectCommand = new Command(Strings.getText(5), Command.ITEM, 1);
    private Command deleteCommand = new Command(Strings.getText(53), Command.ITEM, 2);
    private Command detailsCommand = new Command(Strings.getText(57), Command.ITEM, 2);
    private Command deleteAllCommand = new Command(Strings.getText(58), Command.ITEM, 3);
    private Image imgNew, imgRead;
    private MessageStore mMessageStore;

    public InBoxView(final SecureSMSMidlet midlet, final SmsSession parent) {
        super(Strings.getText(20), List.IMPLICIT);
        this.midlet = midlet;
        this.parent = parent;

        mMessageStore = AppStore.getInstance().getStore();

        imgNew = Strings.loadScaledImage(Strings.getImageFileName(11));
        imgRead = Strings.loadScaledImage(Strings.getImageFileName(12));

        reloadItems();

        addCommand(backCommand);
        setCommandListener(this);
        setSelectCommand(selectCommand);

        ViewManager.getInstance().showView(this);
    }

    public final void commandAction(final Command c, final Displayable d) {
        // Read once before dispatch; it is -1 when the list is empty, so the index-based commands
        // are skipped then.
        final int index = getSelectedIndex();

        if (c == backCommand) {
            if (parent != null) {
                ViewManager.getInstance().showView(parent);
            } else {
                // Without a parent, ViewManager hides the application after a push start or
                // otherwise opens the main menu.
                ViewManager.getInstance().onViewExit(getEndpoint());
            }
        } else if (index >= 0 && c == selectCommand) {
            // Marked read before opening, so the row shows the read icon when this view is rebuilt
            // on return.
            mMessageStore.markInboxRead(index);
            new MessageViewForm(this, mMessageStore.getInboxMessage(index));
        } else if (index >= 0 && c == deleteCommand) {
            mMessageStore.removeInboxMessage(index);
            reloadItems();
        } else if (c == deleteAllCommand) {
            // Removes the first entry repeatedly until the store reports none left.
            while (mMessageStore.getInboxCount() > 0) {
                mMessageStore.removeInboxMessage(0);
            }
            reloadItems();
        } else if (index >= 0 && c == detailsCommand) {
            new DetailsMessageView(midlet, this, mMessageStore.getInboxMessage(index));
        }
    }

    private void reloadItems() { // build list items from the message store
        // Remembered before deleteAll so the selection survives the rebuild.
        int selected = getSelectedIndex();
        deleteAll();
        for (int i = 0; i < mMessageStore.getInboxCount(); i++) {
            append(mMessageStore.getInboxMessage(i).getText(),
                    mMessageStore.getInboxMessage(i).isUnread() ? imgNew : imgRead);
        }
        if (size() > 0) {
            // Clamps the old index into range: after deleting the last of 4 rows, old index 3
            // becomes 2, and a -1 from an empty list becomes 0.
            setSelectedIndex(Math.max(0, Math.min(selected, size() - 1)), true);
        }

        // Commands are removed first so each is added at most once; delete and details need one
        // row, and delete-all needs two.
        removeCommand(deleteCommand);
        removeCommand(detailsCommand);
        removeCommand(deleteAllCommand);
        if (size() > 0) {
            addCommand(deleteCommand);
            if (size() > 1) {
                addCommand(deleteAllCommand);
            }
            addCommand(detailsCommand);
        }
    }

    public final void onMessageArrived() {
        reloadItems();
    }

    public final void onEvent(final int eventId, final Object event) {
    }

    /**
     * The read state or the messages may have changed while this view was away.
     */
    public final void onShow() {
        reloadItems();
    }

    public final String getEndpoint() {
        return "InBoxView";
    }
}
