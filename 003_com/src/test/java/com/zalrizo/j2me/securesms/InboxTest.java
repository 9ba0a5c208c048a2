/*
 * Receives three encrypted messages on phone 5551 and works the inbox. The menu row shows unread
 * over total, and opening a message marks it read. A reply is prefilled with the sender, and the
 * details screen names the sender and places a call. Rows are deleted one at a time and then all
 * at once.
 */
package com.zalrizo.j2me.securesms;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import unnamed.MessageStore;

public class InboxTest {

    @Test
    public void messagesAreReadRepliedToDetailedCalledAndDeleted() throws Exception {
        MainMenuList menu = Phone.menu();
        final MessageStore store = AppStore.getInstance().getStore();
        Phone.send("5553", "5551", "First", Config.encryptionKey);
        Phone.send("5553", "5551", "Second", Config.encryptionKey);
        Phone.send("5552", "5551", "Hello from 5552", Config.encryptionKey);
        Phone.waitUntil("the inbox", new Callable() {
            public Object call() {
                return Boolean.valueOf(store.getInboxCount() == 3);
            }
        });
        // Arrival raises alert text(45). alert() waits for it and dismisses it so the menu is on
        // the display again.
        Phone.alert(Phone.text(45));
        // Menu row 1 shows unread then total, here 3 of 3.
        assertEquals(Phone.text(20) + " (3/3)", menu.getString(1));

        Phone.choose(menu, 1, Phone.text(5));
        InBoxView inbox = (InBoxView) Phone.await(InBoxView.class);
        // Row 0 holds the newest message, the last one sent, from 5552.
        Phone.choose(inbox, 0, Phone.text(5));
        MessageViewForm message = (MessageViewForm) Phone.await(MessageViewForm.class);
        assertEquals("5552", message.getTitle());
        assertEquals("Hello from 5552", ((StringItem) message.get(0)).getText());
        assertEquals(2, store.getUnreadCount());

        Phone.press(message, Phone.text(52));
        NewMessageView reply = (NewMessageView) Phone.await(NewMessageView.class);
        // A reply starts with empty text, and field 0 of its recipient screen already holds the
        // sender's number.
        assertEquals("", reply.getString());
        reply.setString("Hello back");
        Phone.press(reply, Phone.text(6));
        RecipientView recipient = (RecipientView) Phone.await(RecipientView.class);
        assertEquals("5552", ((TextField) recipient.get(0)).getString());
        Phone.press(recipient, Phone.text(59));
        Phone.waitUntil("the outbox", new Callable() {
            public Object call() {
                return Boolean.valueOf(store.getOutboxCount() == 1);
            }
        });
        // After the reply is sent, the inbox is shown again rather than the message.
        Phone.await(InBoxView.class);
        assertEquals("Hello back", store.getOutboxMessage(0).getText());
        assertEquals("5552", store.getOutboxMessage(0).getNumber());

        Phone.choose(inbox, 0, Phone.text(57));
        DetailsMessageView details = (DetailsMessageView) Phone.await(DetailsMessageView.class);
        // Details of a received message begin with text(71) and the sender. Text(55) makes the
        // MIDlet ask the phone to open tel:5552, which Phone.requests records.
        assertEquals(Phone.text(71) + ": 5552\n", ((StringItem) details.get(0)).getText());
        Phone.press(details, Phone.text(55));
        Phone.waitUntil("the call", new Callable() {
            public Object call() {
                return Boolean.valueOf(Phone.requests.contains("tel:5552"));
            }
        });
        Phone.press(details, Phone.text(8));
        Phone.await(InBoxView.class);
        Phone.press(inbox, Phone.text(8));
        Phone.await(MainMenuList.class);
        // Going back to the menu relabels row 1: one message was read, so it shows 2 of 3.
        assertEquals(Phone.text(20) + " (2/3)", menu.getString(1));

        Phone.choose(menu, 1, Phone.text(5));
        inbox = (InBoxView) Phone.await(InBoxView.class);
        // Row 2 is the oldest message, First. After it is deleted, Second is at store index 1,
        // behind the newest, so store indexes follow the list rows.
        Phone.choose(inbox, 2, Phone.text(53));
        assertEquals(2, store.getInboxCount());
        assertEquals("Second", store.getInboxMessage(1).getText());
        // Text(58) deletes every remaining message from both the store and the list.
        Phone.press(inbox, Phone.text(58));
        assertEquals(0, store.getInboxCount());
        assertEquals(0, inbox.size());
    }
}
