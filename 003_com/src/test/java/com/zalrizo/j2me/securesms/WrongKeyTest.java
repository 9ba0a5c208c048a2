package com.zalrizo.j2me.securesms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class WrongKeyTest {

    @Test
    public void withAnotherKeyOnOnePhoneTheOtherReadsGarbledText() throws Exception {
        Phone.start("5551", Phone.MANIFEST, "memory");
        SettingsForm settings = (SettingsForm) Phone.await(SettingsForm.class);
        ((TextField) settings.get(0)).setString("another-key");
        Phone.press(settings, Phone.text(6));
        MainMenuList menu = (MainMenuList) Phone.await(MainMenuList.class);
        Phone.choose(menu, 0, Phone.text(5));
        NewMessageView compose = (NewMessageView) Phone.await(NewMessageView.class);
        compose.setString("Meet me at noon");
        Phone.press(compose, Phone.text(6));
        RecipientView recipient = (RecipientView) Phone.await(RecipientView.class);
        ((TextField) recipient.get(0)).setString("5552");
        Phone.press(recipient, Phone.text(59));
        Phone.waitUntil("the outbox", new Callable() {
            public Object call() {
                return Boolean.valueOf(AppStore.getInstance().getStore().getOutboxCount() == 1);
            }
        });

        List other = PeerPhone.run("5552", 1, "-", "memory");
        String received = (String) other.get(2);
        assertTrue(other.toString(), received.startsWith("IN=5551|"));
        assertFalse(received.equals("IN=5551|Meet me at noon"));
    }
}
