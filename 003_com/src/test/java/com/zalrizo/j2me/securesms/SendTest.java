/*
 * Sends a long text with non-ASCII letters from 5551 to 5552 and checks it at three points. First
 * come the sender's outbox, menu count and contact list. Then come the SMS files written for 5552:
 * each is read back as an address, a long and a length-prefixed payload of at most 133 bytes, and
 * decrypted with the config key. Last are the lines a second phone run prints after reading those
 * parts.
 */
package com.zalrizo.j2me.securesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import unnamed.KeyedXorTransform;
import unnamed.MessageStore;

public class SendTest {

    /** Phone 5551 sends to 5552; phone 5552, started afterwards in its own JVM, reads it. */
    @Test
    public void textLeavesEncryptedInPartsOf133BytesAndArrivesDecryptedAtTheOtherPhone() throws Exception {
        // "Grüße 0 " is 10 UTF-8 bytes because ü and ß take two bytes each, and the two-digit ones
        // are 11. The thirty pieces come to 100 + 220 = 320 bytes, well over one 133-byte part.
        StringBuffer longText = new StringBuffer();
        for (int i = 0; i < 30; i++) {
            longText.append("Grüße ").append(i).append(' ');
        }
        final String text = longText.toString();
        MainMenuList menu = Phone.menu();
        Phone.compose(menu, text, "5552");

        final MessageStore store = AppStore.getInstance().getStore();
        assertEquals(text, store.getOutboxMessage(0).getText());
        assertEquals("5552", store.getOutboxMessage(0).getNumber());
        assertEquals(Phone.text(21) + " (1)", menu.getString(2));
        assertEquals("[5552]", Arrays.toString(ContactStore.getInstance().getContactNames()));

        // on the way: SMS of at most 133 bytes each, XOR-encrypted with the key
        File[] sms = new File(Phone.SMS_DIR, "5552/" + Config.serverPort).listFiles();
        // Sorting by name fixes the order in which the parts are joined below, and the final
        // equality only holds if that order matches the text.
        Arrays.sort(sms);
        assertTrue(sms.length > 1);
        StringBuffer decrypted = new StringBuffer();
        for (int i = 0; i < sms.length; i++) {
            DataInputStream in = new DataInputStream(new FileInputStream(sms[i]));
            assertEquals("sms://5551", in.readUTF());
            in.readLong();
            byte[] payload = new byte[in.readInt()];
            in.readFully(payload);
            in.close();
            assertTrue(payload.length <= 133);
            // Running the keyed XOR transform over the payload gives back the plain bytes; the
            // next assertion shows the payload itself was not plain.
            byte[] plain = new KeyedXorTransform(payload, Config.encryptionKey).transform();
            assertFalse(Arrays.equals(plain, payload));
            // Each part is decoded on its own, so the whole text only comes back if parts were
            // split between UTF-8 characters, never inside one.
            decrypted.append(new String(plain, "UTF-8"));
        }
        assertEquals(text, decrypted.toString());

        // In the peer's output, index 1 holds the menu line with the received count, and each part
        // follows from index 2 as "IN=5551|" plus its text.
        List other = PeerPhone.run("5552", sms.length, "-", "memory");
        assertEquals(other.toString(), "MENU=" + Phone.text(20) + " (" + sms.length + "/" + sms.length + ")", other.get(1));
        StringBuffer received = new StringBuffer();
        for (int i = 0; i < sms.length; i++) {
            String line = (String) other.get(2 + i);
            assertTrue(line, line.startsWith("IN=5551|"));
            // Offset 8 is just past "IN=5551|".
            received.append(line.substring(8));
        }
        assertEquals(text, received.toString());
    }
}
