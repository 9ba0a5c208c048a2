/*
 * Builds the main menu as an implicit list of eight fixed rows and dispatches the selected row to
 * the matching view, constructed with this menu as its parent. Row order is a contract:
 * commandAction switches on the row index and updateLabels rewrites rows 1 to 3 by position with
 * message counts read from the shared store. Those counts are refreshed when the menu comes back
 * to the foreground and, for the inbox row only, when a message arrives. onShow also relabels the
 * remaining rows once the app store reports that a refresh is needed.
 */
package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import unnamed.ResultHandler;
import unnamed.SmsSession;

public final class MainMenuList extends List implements CommandListener, SmsSession, ResultHandler {

    SecureSMSMidlet midlet;
    private Command selectCommand = new Command(Strings.getText(5), Command.OK, 0),
            exitCommand = new Command(Strings.getText(4), Command.EXIT, 1);
    Command backCommand = new Command(Strings.getText(8), Command.BACK, 0);
    private Form form;

    public MainMenuList(final SecureSMSMidlet midlet) {
        super(Strings.getText(13), List.IMPLICIT);
        this.midlet = midlet;
        // The append order fixes the indices commandAction switches on: 0 opens a new message, 1
        // the inbox, 2 the outbox, 3 the drafts, 4 settings, 5 help, 6 about and 7 a web address.
        append(Strings.getText(11),
                Strings.loadScaledImage(Strings.getImageFileName(1)));
        append(Strings.getText(20),
                Strings.loadScaledImage(Strings.getImageFileName(3)));
        append(Strings.getText(21),
                Strings.loadScaledImage(Strings.getImageFileName(4)));
        append(Strings.getText(22),
                Strings.loadScaledImage(Strings.getImageFileName(14)));
        append(Strings.getText(12),
                Strings.loadScaledImage(Strings.getImageFileName(5)));
        append(Strings.getText(15),
                Strings.loadScaledImage(Strings.getImageFileName(6)));
        append(Strings.getText(14),
                Strings.loadScaledImage(Strings.getImageFileName(7)));
        append(Strings.getText(19),
                Strings.loadScaledImage(Strings.getImageFileName(10)));
        // The plain labels just given to rows 1 to 3 are replaced here at once with labels
        // carrying counts.
        updateLabels(false);
        // With the OK command as select command, picking a row reaches commandAction as type OK.
        setSelectCommand(selectCommand);
        addCommand(exitCommand);
        setCommandListener(this);
        ViewManager.getInstance().showView(this);
    }

    public final void commandAction(final Command c, final Displayable d) {
        final int type = c.getCommandType();

        switch (type) { // select command type
            case Command.BACK:
                ViewManager.getInstance().showView(this);
                break;
            case Command.OK:
                final int index = getSelectedIndex();
                switch (index) {

                    case 0:
                        new NewMessageView(this, null, 0);
                        break;
                    case 1:
                        // An empty folder shows an info message instead of opening an empty list
                        // view.
                        if (AppStore.getInstance().getStore().getInboxCount() == 0) { // nothing stored
                            ViewManager.getInstance().showInfo(Strings.getText(77));
                        } else {
                            new InBoxView(midlet, this);
                        }
                        break;
                    case 2:
                        if (AppStore.getInstance().getStore().getOutboxCount() == 0) { // nothing stored
                            ViewManager.getInstance().showInfo(Strings.getText(77));
                        } else {
                            new OutboxList(midlet, this);
                        }
                        break;

                    case 3:
                        if (AppStore.getInstance().getStore().getDraftsCount() == 0) { // nothing stored
                            ViewManager.getInstance().showInfo(Strings.getText(77));
                        } else {
                            // Row 3 shows the drafts count and opens DraftsList.
                            new DraftsList(midlet, this);
                        }
                        break;

                    case 4:
                        new SettingsForm(midlet, this);
                        break;
                    case 5:
                        new HelpForm(this);
                        break;
                    case 6:
                        new AboutView(this);
                        break;
                    case 7:
                        // This row hands a fixed address to the midlet instead of opening a view.
                        midlet.openURL("http://vendor.example/SecureSMS/m/");
                        return;
                    default:
                        return;
                }
                break;
            case Command.EXIT:
                midlet.exitApp(true);
                return;
            default:
                break;
        }
    }

    /**
     * With inboxOnly true only the inbox row is refreshed, as when a message arrives.
     */
    private void updateLabels(final boolean inboxOnly) {
        int number = AppStore.getInstance().getStore().getInboxCount();
        StringBuffer buffer = new StringBuffer(Strings.getText(20));
        // With 5 inbox messages of which 2 are unread the label becomes the inbox text plus "
        // (2/5)"; with none unread it ends in " (5)", and an empty inbox shows the bare label.
        if (number > 0) {
            int unread = AppStore.getInstance().getStore().getUnreadCount();
            buffer.append(" (");
            if (unread > 0) {
                buffer.append(Integer.toString(unread));
                buffer.append("/");
            }
            buffer.append(Integer.toString(number));
            buffer.append(")");
        }
        set(1, buffer.toString(), Strings.loadScaledImage(
                Strings.getImageFileName(3)));
        if (inboxOnly) {
            return;
        }

        number = AppStore.getInstance().getStore().getOutboxCount();

        set(2, Strings.getText(21) + ((number > 0) ? " (" + number + ")"
                : ""), Strings.loadScaledImage(
                Strings.getImageFileName(4)));

        number = AppStore.getInstance().getStore().getDraftsCount();

        set(3, Strings.getText(22) + ((number > 0) ? " (" + number + ")"
                : ""), Strings.loadScaledImage(
                Strings.getImageFileName(14)));
    }

    public final void onMessageArrived() {
        updateLabels(true);
    }

    public final void onShow() {
        Log.log("MainMenu", "OnViewForeground()");
        updateLabels(false);
        // Rows 1 to 3 were just rewritten by updateLabels, so only the five fixed-label rows are
        // reset here with freshly looked-up text; marking the store refreshed afterwards makes
        // this happen once per request.
        if (AppStore.getInstance().isRefreshNeeded()) {
            set(0, Strings.getText(11), Strings.loadScaledImage(
                    Strings.getImageFileName(1)));
            set(4, Strings.getText(12), Strings.loadScaledImage(
                    Strings.getImageFileName(5)));
            set(5, Strings.getText(15), Strings.loadScaledImage(
                    Strings.getImageFileName(6)));
            set(6, Strings.getText(14), Strings.loadScaledImage(
                    Strings.getImageFileName(7)));
            set(7, Strings.getText(19), Strings.loadScaledImage(
                    Strings.getImageFileName(10)));
            AppStore.getInstance().markRefreshed();
        }

    }

    public final String getEndpoint() {
        return "MainMenu";
    }

    public final void onEvent(int eventId, Object event) {
    }

    public final void onResult(int status) {
    }

    final void setForm(final Form form) {
        this.form = form;
    }

    final Form getForm() {
        return form;
    }
}
