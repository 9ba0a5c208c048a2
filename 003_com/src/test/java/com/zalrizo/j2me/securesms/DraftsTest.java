/*
 * Drives one phone from the main menu through the compose and recipient screens, with each step
 * checked on the screens and in the shared MessageStore. An empty message, the two-digit number 55
 * and the number 55*# are each refused with an alert. The text is then kept as a draft and counted
 * on menu row 3. It is reopened from the drafts list, edited and sent.
 */
package com.zalrizo.j2me.securesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.TextField;

import org.junit.Test;

import unnamed.MessageStore;

public class DraftsTest {

    @Test
    public void emptyTextShortOrBadNumberAreRefusedThenADraftIsSavedEditedAndSent() throws Exception {
        MainMenuList menu = Phone.menu();
        Phone.choose(menu, 0, Phone.text(5));
        NewMessageView compose = (NewMessageView) Phone.await(NewMessageView.class);
        // The compose screen is still empty, so pressing text(6) must raise alert text(66) and
        // stay on the same screen. That is why the same compose object is used again.
        Phone.press(compose, Phone.text(6));
        Phone.alert(Phone.text(66));
        compose.setString("Draft one");
        Phone.press(compose, Phone.text(6));
        RecipientView recipient = (RecipientView) Phone.await(RecipientView.class);
        ((TextField) recipient.get(0)).setString("55");
        Phone.press(recipient, Phone.text(59));
        Phone.alert(Phone.text(67));
        ((TextField) recipient.get(0)).setString("55*#");
        Phone.press(recipient, Phone.text(59));
        Phone.alert(Phone.text(91) + "Invalid phone number: 55*#");
        ((TextField) recipient.get(0)).setString("5552");
        // Text(60) goes back to the compose screen, and text(8) there goes back to the menu. The
        // "(1)" on menu row 3 shows that one draft was kept.
        Phone.press(recipient, Phone.text(60));
        Phone.press(Phone.await(NewMessageView.class), Phone.text(8));
        Phone.await(MainMenuList.class);
        assertEquals(Phone.text(22) + " (1)", menu.getString(3));

        Phone.choose(menu, 3, Phone.text(5));
        DraftsList drafts = (DraftsList) Phone.await(DraftsList.class);
        Phone.choose(drafts, 0, Phone.text(59));
        compose = (NewMessageView) Phone.await(NewMessageView.class);
        assertEquals(Phone.text(68), compose.getTitle());
        assertEquals("Draft one", compose.getString());
        compose.setString("Draft two");
        Phone.press(compose, Phone.text(6));
        recipient = (RecipientView) Phone.await(RecipientView.class);
        // When a draft is edited, the recipient screen has no text(60) command. The number saved
        // with the draft sits in the third field from the end, the same field Phone.compose fills.
        assertFalse(Phone.labels(recipient).contains(Phone.text(60)));
        assertEquals("5552", ((TextField) recipient.get(recipient.size() - 3)).getString());
        Phone.press(recipient, Phone.text(59));

        final MessageStore store = AppStore.getInstance().getStore();
        // Sending finishes off the test thread, so the outbox count is polled rather than read
        // once.
        Phone.waitUntil("the outbox", new Callable() {
            public Object call() {
                return Boolean.valueOf(store.getOutboxCount() == 1);
            }
        });
        Phone.await(DraftsList.class);
        assertEquals("Draft two", store.getOutboxMessage(0).getText());
        assertEquals("5552", store.getOutboxMessage(0).getNumber());
        // Sending a draft does not remove it: the stored draft and its row in the open drafts list
        // both show the edited text.
        assertEquals("Draft two", store.getDraftMessage(0).getText());
        assertEquals("Draft two", drafts.getString(0));
    }
}
