/*
 * Collects a scope choice and an e-mail address, builds a plain-text mail from the chosen messages
 * and posts it by HTTP on a separate thread. commandAction checks the address, stores it in
 * Config.savedEmail, fills the mail field and starts run(). run() sends the mail and turns the
 * parsed reply into an info or error alert. The mail field is written on the UI thread before the
 * thread starts and is only read by that thread afterwards.
 */
package com.zalrizo.j2me.securesms;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import unnamed.MessageStore;
import unnamed.ResponseParser;
import unnamed.SmsMessage;
import unnamed.SmsSession;

/**
 * Backup by e-mail of one message or of all messages of the folder, to the address kept in
 * Config.savedEmail. The mail goes to the backup service named by the application property
 * SecureSMS-Backup-URL, which answers with a Response document.
 */
public final class EmailView extends Form implements CommandListener, Runnable, SmsSession {

    static final String URL_PROPERTY = "SecureSMS-Backup-URL";

    private SmsSession parent;
    private SmsMessage message;
    /**
     * Upper bound on how many outbox messages the whole-folder scope copies.
     */
    private int capacity;
    private MessageStore store;
    private ChoiceGroup scopeChoice;
    private TextField emailField;
    private Command backCommand = new Command(Strings.getText(8), Command.BACK, 1);
    private Command sendCommand = new Command(Strings.getText(59), Command.OK, 1);
    /**
     * Set by commandAction just before each worker thread starts.
     */
    private String mail;

    public EmailView(final SmsSession parent, final int folder, final SmsMessage m, final int capacity,
            final MessageStore store) {
        super(Strings.getText(79));
        this.parent = parent;
        this.message = m;
        this.capacity = capacity;
        this.store = store;
        scopeChoice = new ChoiceGroup(Strings.getText(80), Choice.EXCLUSIVE,
                new String[] {Strings.getText(81), Strings.getText(82)}, null);
        // Holds at most 64 characters and starts with the last accepted address.
        emailField = new TextField(Strings.getText(83), Config.savedEmail, 64, TextField.EMAILADDR);
        append(scopeChoice);
        append(emailField);

        addCommand(backCommand);
        addCommand(sendCommand);
        setCommandListener(this);

        ViewManager.getInstance().showView(this);
    }

    public final void commandAction(final Command c, final Displayable d) {
        if (c == backCommand) {
            ViewManager.getInstance().showView(parent);
            return;
        }
        final String address = emailField.getString().trim();
        final int at = address.indexOf('@');
        if (at < 1 || address.indexOf(' ') >= 0 || address.lastIndexOf('.') < at + 2
                || address.endsWith(".")) {
            ViewManager.getInstance().showWarning(Strings.getText(87));
            return;
        }
        Config.savedEmail = address;

        final StringBuffer text = new StringBuffer();
        // Choice 0 is the single given message; otherwise the first outbox messages up to capacity
        // are taken, so 7 outbox messages with capacity 5 copy messages 0 to 4.
        final int count = scopeChoice.getSelectedIndex() == 0 ? 1 : Math.min(store.getOutboxCount(), capacity);
        for (int i = 0; i < count; i++) {
            final SmsMessage m = scopeChoice.getSelectedIndex() == 0 ? message : store.getOutboxMessage(i);
            // Each entry is the number, the date in parentheses and a colon, then the text and a
            // blank line.
            text.append(m.getNumber()).append(" (").append(m.getDate()).append("):\n")
                    .append(m.getText()).append("\n\n");
        }
        mail = "To: " + address + "\nSubject: " + Strings.getText(78) + address + "\n\n" + text.toString();
        ViewManager.getInstance().showInfo(Strings.getText(84));
        // The HTTP post runs on its own thread so the UI thread is not blocked.
        new Thread(this).start();
    }

    /**
     * Posts the mail and shows the service's answer.
     */
    public final void run() {
        String result = null;
        try {
            final HttpConnection connection = (HttpConnection) Connector.open(
                    SecureSMSMidlet.getInstance().getAppProperty(URL_PROPERTY));
            connection.setRequestMethod(HttpConnection.POST);
            connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            final OutputStream out = connection.openOutputStream();
            out.write(mail.getBytes("UTF-8"));
            out.close();
            final InputStream in = connection.openInputStream();
            final ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // Reads the whole answer one byte at a time until the stream reports end with -1.
            for (int b = in.read(); b >= 0; b = in.read()) {
                answer.write(b);
            }
            in.close();
            connection.close();
            final ResponseParser parser = new ResponseParser(answer.toByteArray());
            // Only status 0 yields the parser's text; any other status leaves result null, which
            // then fails the check below.
            if (parser.getStatus() == 0) {
                result = parser.text;
            }
        } catch (Exception e) {
            // A failure while opening, writing or reading makes its message the result, so it
            // appears in the error alert.
            result = e.getMessage();
        }
        // Success only when the parsed text equals the first status name; a null result also ends
        // in the error branch.
        if (ResponseCodes.statusNames[0].equals(result)) {
            ViewManager.getInstance().showInfo(Strings.getText(85));
        } else {
            ViewManager.getInstance().showError(Strings.getText(86) + result);
        }
    }

    public final void onShow() {
    }

    public final void onMessageArrived() {
    }

    public final String getEndpoint() {
        return "EmailView";
    }

    public final void onEvent(final int eventId, final Object event) {
    }
}
