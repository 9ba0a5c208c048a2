/*
 * Shows a form for choosing the recipient of a composed message, then sends it, saves it as a
 * draft or goes back. On OK, MessageSplitter breaks the message into parts, and each part goes
 * through KeyedXorTransform with Config.encryptionKey. Each transformed part is then queued on
 * SmsController with this view as listener. onStatus counts successful reports against the part
 * count. When every part has reported, it records the recipient as a contact, stores the message
 * in the outbox and returns to the calling view with event 0. The ITEM command stores a draft
 * instead and closes without that event.
 */
package com.zalrizo.j2me.securesms;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import unnamed.EncodedPayload;
import unnamed.EncryptionException;
import unnamed.MessageSplitter;
import unnamed.SendListener;
import unnamed.SmsController;
import unnamed.SmsSession;
import unnamed.KeyedXorTransform;

final class RecipientView extends Form implements CommandListener, ItemStateListener, SmsSession, SendListener {
    private ChoiceGroup contactChoice;
    private TextField recipientField;
    private StringItem messageLabel;
    private StringItem messageText;
    /**
     * The view shown again on close; it gets onEvent(0, null) only after every part reported
     * success.
     */
    private SmsSession callback;   // Rückruf an die aufrufende Ansicht
    private String message;
    private String recipient;
    /**
     * Delivery flags from the constructor's zustellart argument, passed unchanged to every enqueue
     * call.
     */
    private int flags;

    /**
     * Part count of the current send; sentCount is reset alongside it and compared against it in
     * onStatus.
     */
    private int recipientCount = 0;
    private int sentCount = 0;

    RecipientView(NewMessageView parentView, SmsSession callback, String message, String recipient, int zustellart,
            int mode) {
        super(Strings.getText(62));
        this.callback = callback;
        this.message = message;
        this.recipient = recipient;
        this.flags = zustellart;
        Font f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

        // --- UI-Komponenten initialisieren ---
        contactChoice = new ChoiceGroup(Strings.getText(63), Choice.POPUP, ContactStore.getInstance().getContactNames(),
                null);
        recipientField = new TextField(Strings.getText(64), recipient, 20, TextField.PHONENUMBER);
        // The label shows the message length in characters, e.g. a 150-character message gives
        // "(150):".
        messageLabel = new StringItem(Strings.getText(65) + " (" + message.length() + "):" + "\n", "", Item.PLAIN);
        messageLabel.setFont(f);

        messageText = new StringItem(null, message, Item.PLAIN);

        // The popup is appended only when contacts exist, so itemStateChanged can only fire with a
        // non-empty choice.
        if (ContactStore.getInstance().getContactNames().length > 0) {
            this.append(contactChoice);
        }
        this.append(recipientField);
        this.append(messageLabel);
        this.append(messageText);
        this.addCommand(new Command(Strings.getText(8), Command.BACK, 0));
        this.addCommand(new Command(Strings.getText(59), Command.OK, 1));
        // In mode 3 the draft command is not offered.
        if (mode != 3) {
            this.addCommand(new Command(Strings.getText(60), Command.ITEM, 2));
        }

        this.setCommandListener(this);
        this.setItemStateListener(this);
        // Constructing the view displays it immediately.
        ViewManager.getInstance().showView(this);
    }

    @Override
    public void onShow() {
        Log.log("RecipientView", "OnViewForeground()");
    }

    @Override
    public String getEndpoint() {
        return "RecipientView";
    }

    @Override
    public void onMessageArrived() {
    }

    public void commandAction(Command c, Displayable d) {
        switch (c.getCommandType()) {

            case Command.OK: {
                recipient = recipientField.getString().trim();

                // Validierung Empfänger (sehr einfache Regel)
                if (recipient.trim().length() <= 2) {
                    ViewManager.getInstance().showWarning(Strings.getText(67));
                    return;
                }

                MessageSplitter splitter = new MessageSplitter(message);
                Vector parts = splitter.split();
                // Set before any part is queued, so status reports arriving during the loop
                // compare against the full part count.
                recipientCount = parts.size();
                sentCount = 0;

                for (int i = 0; i < parts.size(); i++) {
                    EncodedPayload payload = (EncodedPayload) parts.elementAt(i);
                    byte[] encrypted = null;
                    try {
                        // A part whose transform throws is reported and not queued, while
                        // recipientCount still includes it.
                        KeyedXorTransform cipher = new KeyedXorTransform(payload.getData(), Config.encryptionKey);
                        encrypted = cipher.transform();
                    } catch (EncryptionException e) {
                        ViewManager.getInstance().showError("Encryption error: " + e.getMessage());
                    } catch (Exception e) {
                        ViewManager.getInstance().showError("Exception during encryption: " + e.getMessage());
                    }

                    // enqueue does not wait; each part's outcome arrives later through onStatus.
                    if (encrypted != null) {
                    	//fire & forget!
                        SmsController.getInstance().enqueue(encrypted, this, recipient, flags);
                    }
                }
                return;
            }

            case Command.BACK: {
                 // Back returns to the caller without the success event.
                 closeView(false);
                break;
            }
            case Command.ITEM: {
                recipient = recipientField.getString().trim();
                // Saved with the current time in milliseconds and whatever the recipient field
                // holds, even if short or empty.
                AppStore.getInstance().getStore().addDraftMessage(message, new Date().getTime(), recipient);
                closeView(false);
                break;
            }
        }
    }

    public void itemStateChanged(Item c) {
		if (c == contactChoice) {
			// Ausgewählten Kontakt in Feld "Empfänger" übernehmen
			KeyValue contact = ContactStore.getInstance().getContact(contactChoice.getSelectedIndex());
			// The selected index lines up with ContactStore positions because the choice was built
			// from getContactNames; only the key is copied into the field.
			recipientField.setString(contact.key);
		}
    }

    @Override
    public void onStatus(int code, String message) {
        // A nonzero code shows the error and leaves the form open without advancing the counter.
        if (code != 0) {
            ViewManager.getInstance().showError(Strings.getText(91) + message);
            return;
        }
        sentCount++;
        // With three parts, the third successful report triggers the contact entry, outbox storage
        // and close.
        if (sentCount == recipientCount) {   // Alle Teilnachrichten wurden gesendet

           //  Neuen Empfänger in Kontaktliste aufnehmen
           // (nur bei erfolgreichem Senden)
        	
              ContactStore.getInstance().addContact(recipient, "");
            // Nachricht in Postausgang speichern
            AppStore.getInstance().getStore().addOutboxMessage(this.message, new Date().getTime(), recipient);
            // Runs after the contact and outbox bookkeeping, so the caller reacting to event 0
            // sees the stored message.
            closeView(true);
            
        }
    }

    public boolean onResult(MessageRecord record) {
        return false;
    }

    public void onEvent(int eventType, Object data) {
        // Hier nicht benötigt
    }

    // Zentrale Methode zum Schließen der Maske
    private void closeView(boolean erfolg) {
        // The caller is shown before onEvent, so the event reaches the view that is already on
        // screen.
        ViewManager.getInstance().showView(callback);
        if (erfolg) {
            callback.onEvent(0, null);
        } 
    }
}
