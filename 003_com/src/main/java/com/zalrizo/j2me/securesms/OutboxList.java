/*
 * Shows the stored outbox messages as an implicit list and lets the user open, inspect, back up,
 * delete one or delete all of them. Row positions mirror store positions: reloadItems appends
 * every message's text in store order, and each deletion removes the row and the store entry at
 * the same index. The selected row is read when a command fires and passed to whichever view that
 * command opens. Rows are built once in the constructor and afterwards change only through
 * deletions made here, because onShow does nothing.
 */
package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import unnamed.MessageStore;
import unnamed.SmsSession;

/**
 * Lists outbox messages, one row per message labelled with its text; row i is outbox message i.
 */
public final class OutboxList extends List implements CommandListener, ItemStateListener,
        SmsSession {

    private SecureSMSMidlet midlet;
    private SmsSession parent;
    private Command backCommand = new Command(Strings.getText(8), Command.BACK, 1);
    private Command selectCommand = new Command(Strings.getText(59), Command.ITEM, 1);
    private Command deleteCommand = new Command(Strings.getText(53), Command.ITEM, 2);
    private Command detailsCommand = new Command(Strings.getText(57), Command.ITEM, 2);
    private Command backupCommand = new Command(Strings.getText(56), Command.ITEM, 3);
    private Command deleteAllCommand = new Command(Strings.getText(58), Command.ITEM, 4);
    /**
     * Refreshed from the list on every command; an empty list gives -1.
     */
    private int selectedIndex;
    private Image imgMail;
    private MessageStore mMessageStore;

    public OutboxList(final SecureSMSMidlet midlet, final SmsSession parent) {
        super(Strings.getText(21), List.IMPLICIT);
        this.midlet = midlet;
        this.parent = parent;

        mMessageStore = AppStore.getInstance().getStore();

        // Every row reuses the icon that the main menu shows on its outbox row.
        imgMail = Strings.loadScaledImage(Strings.getImageFileName(4));

        reloadItems();
        updateCommands();

        addCommand(backCommand);
        setCommandListener(this);
        setSelectCommand(selectCommand);

        ViewManager.getInstance().showView(this);
    }

    public final void commandAction(final Command c, final Displayable d) {
        final int type = c.getCommandType();

        // An empty list yields -1 here; the commands that use this index are present only while
        // messages exist.
        selectedIndex = getSelectedIndex();

        switch(type) { // select command type
            case Command.BACK:
                ViewManager.getInstance().showView(parent);
                break;
            case Command.ITEM:
                // Selecting a row opens that message in NewMessageView with the value 2, guarded
                // so that an empty list opens nothing.
                if(c.equals(selectCommand) && mMessageStore.getOutboxCount() > 0) { // selected item to open message
                    new NewMessageView(this, mMessageStore.getOutboxMessage(selectedIndex), 2);
                } else if(c.equals(deleteCommand)) {
                    deleteItem(selectedIndex); // selected item to delete item
                    updateCommands();
                } else if(c.equals(deleteAllCommand)) {
                    // Deleting index 0 until the count reaches zero keeps rows and store aligned
                    // as both shrink; four messages take four passes.
                    while(mMessageStore.getOutboxCount() > 0) {
                        deleteItem(0);
                    }
                    updateCommands();
                } else if (c.equals(detailsCommand)) {
                    new DetailsMessageView(midlet, this,
                    mMessageStore.getOutboxMessage(selectedIndex));
                } else if (c.equals(backupCommand)) {
                    // The backup view gets the outbox capacity and the store along with the message.
                    new EmailView(this, 2,
                            mMessageStore.getOutboxMessage(selectedIndex),
                            mMessageStore.getOutboxCapacity(), mMessageStore);
                }
                break;
            default:
                // ignore
                break;
        }

    }

    private void updateCommands() {
        // Every optional command is removed first so the set below is rebuilt purely from the
        // current count.
        removeCommand(deleteCommand);
        removeCommand(detailsCommand);
        removeCommand(backupCommand);
        removeCommand(deleteAllCommand);
        // Delete, backup and details are offered only while messages exist; delete-all only with two
        // or more.
        if(mMessageStore.getOutboxCount() > 0) { // messages in list
            addCommand(deleteCommand);
            addCommand(backupCommand);
            if(mMessageStore.getOutboxCount() > 1) {
                addCommand(deleteAllCommand);
            }
            addCommand(detailsCommand);
        }
    }

    private void reloadItems() { // build list items from the message store
        deleteAll();

        final int itemAmount = mMessageStore.getOutboxCount();

        for (int i = 0; i < itemAmount; i++) {
            append(mMessageStore.getOutboxMessage(i).getText(), imgMail);
        }
        // ensure that the current selection is valid
        if(selectedIndex >= mMessageStore.getOutboxCount()) {
            selectedIndex = mMessageStore.getOutboxCount()-1;
        }
        if(mMessageStore.getOutboxCount() > 0) {
            setSelectedIndex(selectedIndex, true);
        }

    }

    private void deleteItem(final int index) {
        // The row goes before the store entry at the same index, so row i still shows message i.
        delete(index);
        mMessageStore.removeOutboxMessage(index);
    }

    public final void itemStateChanged(final Item item) {
    }

    public final void onMessageArrived() {
    }

    public final void onEvent(final int eventId, final Object event) {
    }

    public final void onShow() {
    }

    public final String getEndpoint() {
        return "OutBoxView";
    }
}
