/*
 * Shows the stored drafts as an implicit list and lets the user send, inspect, delete one or
 * delete all of them. Row positions mirror store positions: every deletion removes the row and the
 * store entry at the same index, and reloadItems rebuilds the rows by re-appending every draft's
 * text. selectedIndex is shared between command handling and onEvent. It is captured when a
 * command fires and reused when a returned message is written back. itemAmount lets onShow rebuild
 * the rows only when the store's draft count differs from what the list last held.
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
import unnamed.SmsMessage;
import unnamed.SmsSession;

/**
 * Lists the store's drafts, one row per draft labelled with its text; row i is draft i in the
 * store.
 */
public final class DraftsList extends List implements CommandListener, ItemStateListener,
        SmsSession {

    private SecureSMSMidlet midlet;
    private SmsSession parent;
    private Command backCommand = new Command(Strings.getText(8), Command.BACK, 1);
    private Command sendCommand = new Command(Strings.getText(59), Command.ITEM, 1);
    private Command deleteCommand = new Command(Strings.getText(53), Command.ITEM, 2);
    private Command detailsCommand = new Command(Strings.getText(57), Command.ITEM, 2);
    private Command deleteAllCommand = new Command(Strings.getText(58), Command.ITEM, 3);
    /**
     * selectedIndex keeps the last row acted on, even after the list empties; itemAmount is the
     * row count this list believes it holds.
     */
    private int selectedIndex, itemAmount;
    private Image imgMail;
    private MessageStore mMessageStore;

    public DraftsList(final SecureSMSMidlet midlet, final SmsSession parent) {
        super(Strings.getText(22), List.IMPLICIT);
        this.midlet = midlet;
        this.parent = parent;

        mMessageStore = AppStore.getInstance().getStore();

        imgMail = Strings.loadScaledImage(Strings.getImageFileName(14));

        reloadItems();
        updateCommands();

        addCommand(backCommand);
        setCommandListener(this);
        // With send as the select command, choosing a row opens that draft for sending.
        setSelectCommand(sendCommand);

        ViewManager.getInstance().showView(this);
    }

    public final void commandAction(final Command c, final Displayable d) {
        final int type = c.getCommandType();

        // An empty list reports -1 as its selection, so the previous index is kept rather than
        // overwritten.
        if(mMessageStore.getDraftsCount() > 0) {
            selectedIndex = getSelectedIndex();
        }

        switch(type){ // select command type
            case Command.BACK:
                ViewManager.getInstance().showView(parent);
                break;
            case Command.ITEM:
                if(c.equals(sendCommand) && mMessageStore.getDraftsCount() > 0) {
                    new NewMessageView(this, mMessageStore.getDraftMessage(selectedIndex), 3);
                } else if(c.equals(deleteCommand)) {
                    deleteItem(selectedIndex);
                    updateCommands();
                } else if(c.equals(deleteAllCommand)) {
                    // Deleting row 0 repeatedly keeps rows and store aligned while both shrink;
                    // three drafts take three passes, ending when the count reaches zero.
                    while(mMessageStore.getDraftsCount() > 0) {
                        deleteItem(0);
                    }
                    updateCommands();
                } else if (c.equals(detailsCommand)) {
                    new DetailsMessageView(midlet, this,
                    mMessageStore.getDraftMessage(selectedIndex));
                }
                break;
            default:
                // ignore
                break;
        }

    }

    private void updateCommands() {
        // All optional commands are removed first so the set below is rebuilt purely from the
        // current count.
        removeCommand(deleteCommand);
        removeCommand(detailsCommand);
        removeCommand(deleteAllCommand);
        // Delete and details are offered only while drafts exist; delete-all only with two or
        // more.
        if(mMessageStore.getDraftsCount() > 0) { // drafts available
            addCommand(deleteCommand);
            if(mMessageStore.getDraftsCount() > 1) {
                addCommand(deleteAllCommand);
            }
            addCommand(detailsCommand);
        }
    }

    private void reloadItems() { // build list items from the message store
        deleteAll();

        itemAmount = mMessageStore.getDraftsCount();

        for (int i = 0; i < itemAmount; i++) {
            append(mMessageStore.getDraftMessage(i).getText(), imgMail);
        }
        // ensure that the current selection is valid
        if(selectedIndex >= mMessageStore.getDraftsCount()) {
            selectedIndex = mMessageStore.getDraftsCount()-1;
        }
        if(mMessageStore.getDraftsCount() > 0) {
            setSelectedIndex(selectedIndex, true);
        }
    }

    private void deleteItem(final int index) {
        // The row goes before the store entry at the same index, so row i still names draft i
        // afterwards.
        delete(index);
        mMessageStore.removeDraftMessage(index);
        // Tracks the row count so onShow can tell whether the store changed while this view was
        // away.
        itemAmount--;
    }

    public final void itemStateChanged(final Item item) {
    }

    public final void onMessageArrived() {
    }

    public final void onEvent(final int eventId, final Object event) {
        // A null event means nothing came back and only the rows are rebuilt; any other event must
        // be an SmsMessage or the cast fails.
        if (event != null) {
            final SmsMessage em = (SmsMessage) event;
            // The returned message's text is stored as the text of the selected draft, then
            // rows are rebuilt.
            mMessageStore.setDraftText(selectedIndex, em.getText());
        }

        reloadItems();

    }

    public final void onShow() {
        if(itemAmount != mMessageStore.getDraftsCount()) {
            reloadItems();
        }
    }

    public final String getEndpoint() {
        return "InBoxView";
    }
}
