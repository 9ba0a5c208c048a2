/*
 * Checks that state survives exit. The first run uses a file-backed record store: it saves a key,
 * sends one message, keeps one draft, receives one message, and exits through the menu. A second
 * JVM started by PeerPhone.run, with the same number, home and message folder, then prints what it
 * loaded. Those lines must match in PeerPhone's print order.
 */
package com.zalrizo.j2me.securesms;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class ExitAndRestartTest {

    /** Exit, then a start in a new JVM with the same phone memory. */
    @Test
    public void exitSavesSettingsMessagesAndContactsAndTheNextStartLoadsThem() throws Exception {
        // A fresh home directory keeps files from other runs out. PeerPhone.run passes this home
        // on, so the second JVM reads the files written here.
        System.setProperty("user.home", Files.createTempDirectory(new File("target").toPath(), "home").toString());
        Phone.start("5551", Phone.MANIFEST, "file");
        SettingsForm settings = (SettingsForm) Phone.await(SettingsForm.class);
        ((TextField) settings.get(0)).setString("kept-key-42");
        Phone.press(settings, Phone.text(6));
        MainMenuList menu = (MainMenuList) Phone.await(MainMenuList.class);
        Phone.compose(menu, "Sent before exit", "5552");
        Phone.choose(menu, 0, Phone.text(5));
        NewMessageView compose = (NewMessageView) Phone.await(NewMessageView.class);
        compose.setString("Draft before exit");
        Phone.press(compose, Phone.text(6));
        Phone.press(Phone.await(RecipientView.class), Phone.text(60));
        Phone.press(Phone.await(NewMessageView.class), Phone.text(8));
        // The message is encrypted with the key just saved, as a peer using the same key would
        // send it.
        Phone.send("5553", "5551", "Received before exit", Config.encryptionKey);
        Phone.waitUntil("the inbox", new Callable() {
            public Object call() {
                return Boolean.valueOf(AppStore.getInstance().getStore().getInboxCount() == 1);
            }
        });
        Phone.press(Phone.await(MainMenuList.class), Phone.text(4));

        // The child waits for one inbox message and gets key "-", so no key is typed there and the
        // KEY line must come from storage. CONTACT=5552 shows that sending to a number saved it as
        // a contact.
        List next = PeerPhone.run("5551", 1, "-", "file");
        assertEquals(Arrays.asList(new String[] {"KEY=kept-key-42", "MENU=" + Phone.text(20) + " (1/1)",
            "IN=5553|Received before exit", "OUT=Sent before exit", "DRAFT=Draft before exit", "CONTACT=5552"}), next);
    }
}
