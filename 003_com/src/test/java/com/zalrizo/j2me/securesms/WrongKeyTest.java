/*
 * Sets a different key on 5551's settings form and sends one short message to 5552. The test then
 * checks that 5552 still receives a message from 5551, but with text that differs from what was
 * sent.
 */
package com.zalrizo.j2me.securesms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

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
        Phone.compose(menu, "Meet me at noon", "5552");

        // A single part is expected; its line is at index 2 of the peer's output.
        List other = PeerPhone.run("5552", 1, "-", "memory");
        String received = (String) other.get(2);
        assertTrue(other.toString(), received.startsWith("IN=5551|"));
        assertFalse(received.equals("IN=5551|Meet me at noon"));
    }
}
