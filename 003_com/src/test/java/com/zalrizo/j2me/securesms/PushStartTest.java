/*
 * Checks a start caused by a waiting SMS. A push entry is registered for the app's server port,
 * and a message from 5552 is sent first. The started phone must show the notification canvas, open
 * the message with its left soft key, and end with no current view once the message is closed.
 */
package com.zalrizo.j2me.securesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.cldc.sms.SmsPushRegistry;

public class PushStartTest {

    @Test
    public void startWithAWaitingMessageShowsTheNewMessageScreenAndReadOpensIt() throws Exception {
        System.setProperty("sms.number", "5551");
        System.setProperty("sms.dir", Phone.SMS_DIR.getPath());
        new SmsPushRegistry().registerConnection("sms://:" + Config.serverPort, SecureSMSMidlet.class.getName(), "*");
        Phone.send("5552", "5551", "Are you there?", Config.encryptionKey);

        Phone.start("5551", Phone.MANIFEST, "memory");
        final MessageNotificationCanvas notice = (MessageNotificationCanvas) Phone.await(MessageNotificationCanvas.class);
        // The key release is repeated until the current screen is the message view, within
        // waitUntil's limits.
        Phone.waitUntil("the message", new Callable() {
            public Object call() {
                notice.keyReleased(-6); // left soft key: Read
                return Boolean.valueOf(Phone.current() instanceof MessageViewForm);
            }
        });
        MessageViewForm message = (MessageViewForm) Phone.current();
        assertEquals("5552", message.getTitle());
        assertEquals("Are you there?", ((StringItem) message.get(0)).getText());
        Phone.press(message, Phone.text(4));
        // Closing the message view with the command labelled text 4 leaves ViewManager with no
        // current view.
        assertNull(ViewManager.getInstance().currentView);
    }
}
