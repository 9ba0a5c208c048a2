/*
 * Starts a local backup mail service, points a copy of the manifest at its port, then sends two
 * messages and works the outbox. It covers the details of a sent message and an email backup. The
 * backup tries an address that is refused, then a good one that is saved, then a server answer
 * that is cut short. The test then sends a stored message again and deletes one message and then
 * all. The service writes each mail as a file, which the test reads back.
 */
package com.zalrizo.j2me.securesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import backupservice.BackupMailService;
import unnamed.MessageStore;

public class OutboxTest {

    @Test
    public void sendAgainDetailsBackupByEmailDeleteAndDeleteAll() throws Exception {
        File mails = Files.createTempDirectory(new File("target").toPath(), "mails").toFile();
        // Port 0 lets the system pick a free port. The manifest copy swaps the fixed local port
        // for it, so the MIDlet reaches this service.
        HttpServer service = BackupMailService.start(0, mails);
        int port = service.getAddress().getPort();
        File manifest = new File(mails, "MANIFEST.MF");
        Files.write(manifest.toPath(), (new String(Files.readAllBytes(new File(Phone.MANIFEST).toPath()), "UTF-8")
                .replace("127.0.0.1:8025", "127.0.0.1:" + port)).getBytes("UTF-8"));
        Phone.start("5551", manifest.getPath(), "memory");
        Phone.press(Phone.await(SettingsForm.class), Phone.text(6));
        MainMenuList menu = (MainMenuList) Phone.await(MainMenuList.class);
        Phone.compose(menu, "First one", "5552");
        Phone.compose(menu, "Second one", "5553");
        final MessageStore store = AppStore.getInstance().getStore();

        Phone.choose(menu, 2, Phone.text(5));
        OutboxList outbox = (OutboxList) Phone.await(OutboxList.class);
        // Row 1 is the older message, First one to 5552. Its details begin with text(70) and the
        // number, followed by a text(75) line.
        Phone.choose(outbox, 1, Phone.text(57));
        DetailsMessageView details = (DetailsMessageView) Phone.await(DetailsMessageView.class);
        assertEquals(Phone.text(70) + ": 5552\n", ((StringItem) details.get(0)).getText());
        assertTrue(((StringItem) details.get(1)).getText().startsWith(Phone.text(75) + ": "));
        Phone.press(details, Phone.text(8));

        Phone.choose((OutboxList) Phone.await(OutboxList.class), 0, Phone.text(56));
        EmailView email = (EmailView) Phone.await(EmailView.class);
        ((TextField) email.get(1)).setString("me@example");
        Phone.press(email, Phone.text(59));
        Phone.alert(Phone.text(87));
        ((TextField) email.get(1)).setString("me@example.org");
        ((ChoiceGroup) email.get(0)).setSelectedIndex(1, true);
        Phone.press(email, Phone.text(59));
        Phone.alert(Phone.text(85));
        assertEquals("me@example.org", Config.savedEmail);
        // The service numbers its files from 1. This single mail holds both texts and 5553, so the
        // backup covers the whole outbox, not just the chosen row 0.
        String mail = new String(Files.readAllBytes(new File(mails, "mail-1.eml").toPath()), "UTF-8");
        assertTrue(mail, mail.contains("To: me@example.org\n") && mail.contains("First one")
                && mail.contains("Second one") && mail.contains("5553"));
        // an answer cut off before </Response> is no success
        service.stop(0);
        // The replacement server binds the same loopback port, so the running MIDlet reaches it
        // without a new manifest.
        HttpServer cut = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        cut.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] answer = "<Response><Result>OK</Result>".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        cut.start();
        Phone.press(email, Phone.text(59));
        // The failure alert is text(86) followed by the word null, which is what string
        // concatenation gives for a null detail.
        Phone.alert(Phone.text(86) + null);
        cut.stop(0);
        Phone.press(email, Phone.text(8));

        // Text(59) on row 0 reopens Second one. On the recipient screen its number is in field 1.
        Phone.choose((OutboxList) Phone.await(OutboxList.class), 0, Phone.text(59));
        NewMessageView compose = (NewMessageView) Phone.await(NewMessageView.class);
        Phone.press(compose, Phone.text(6));
        RecipientView recipient = (RecipientView) Phone.await(RecipientView.class);
        assertEquals("5553", ((TextField) recipient.get(1)).getString());
        Phone.press(recipient, Phone.text(59));
        // The resend adds a third outbox entry, and the newest is at index 0.
        Phone.waitUntil("the outbox", new Callable() {
            public Object call() {
                return Boolean.valueOf(store.getOutboxCount() == 3);
            }
        });
        assertEquals("Second one", store.getOutboxMessage(0).getText());
        // The message folder for phone 5553 and the server port now holds two files: the first
        // send and the resend.
        assertEquals(2, new File(Phone.SMS_DIR, "5553/" + Config.serverPort).list().length);

        Phone.press(Phone.await(OutboxList.class), Phone.text(8));
        Phone.choose((MainMenuList) Phone.await(MainMenuList.class), 2, Phone.text(5));
        outbox = (OutboxList) Phone.await(OutboxList.class);
        // Deleting row 0, the resend, leaves Second one at row 0 and First one at row 1.
        Phone.choose(outbox, 0, Phone.text(53));
        assertEquals(2, store.getOutboxCount());
        assertEquals("First one", outbox.getString(1));
        // Text(58) empties both the outbox store and the list.
        Phone.press(outbox, Phone.text(58));
        assertEquals(0, store.getOutboxCount());
        assertEquals(0, outbox.size());
    }
}
