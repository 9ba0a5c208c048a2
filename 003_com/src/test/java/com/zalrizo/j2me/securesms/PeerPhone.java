/*
 * Lets a test inspect a phone in a second JVM. run builds a java command with this JVM's class
 * path, message folder and home, starts main in that process, and reads what it prints. main
 * starts the phone, gets past the first screen, and waits until the inbox holds at least the asked
 * count. It then prints the stored state and exits. Only lines shaped like an upper-case name, an
 * equals sign and a value reach the caller, so other output on the merged stream is dropped.
 */
package com.zalrizo.j2me.securesms;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.TextField;

import unnamed.MessageStore;

/**
 * A second phone in its own JVM: main(number, inbox count to wait for, key or "-") starts SecureSMS,
 * passes the first-run settings (with that key) if asked, waits for the messages and prints what
 * the phone holds: KEY=, MENU=<inbox row>, IN=<sender>|<text>, OUT=, DRAFT=, CONTACT=.
 */
public final class PeerPhone {

    public static void main(String[] args) throws Exception {
        // args[3] is the record store kind given to the emulator. With "file", this run reads what
        // an earlier run with the same home saved.
        Phone.start(args[0], Phone.MANIFEST, args[3]);
        // Stored settings decide which screen appears first, so the wait accepts either one.
        Phone.waitUntil("the first screen", new Callable() {
            public Object call() {
                return Boolean.valueOf(Phone.current() instanceof SettingsForm || Phone.current() instanceof MainMenuList);
            }
        });
        if (Phone.current() instanceof SettingsForm) {
            SettingsForm s = (SettingsForm) Phone.current();
            // With "-", text(6) is pressed without typing, so the key field keeps whatever it
            // already holds.
            if (!args[2].equals("-")) {
                ((TextField) s.get(0)).setString(args[2]);
            }
            Phone.press(s, Phone.text(6));
        }
        final MainMenuList menu = (MainMenuList) Phone.await(MainMenuList.class);
        final MessageStore store = AppStore.getInstance().getStore();
        final int expected = Integer.parseInt(args[1]);
        // The test is at least, not exactly, the count, so extra messages cannot stall the wait. A
        // count of 0 passes at once.
        Phone.waitUntil("messages", new Callable() {
            public Object call() {
                return Boolean.valueOf(store.getInboxCount() >= expected);
            }
        });
        Thread.sleep(300);
        System.out.println("KEY=" + Config.encryptionKey);
        System.out.println("MENU=" + menu.getString(1));
        // Inbox index 0 is the newest, so counting down prints the oldest first. Outbox and drafts
        // print in index order.
        for (int i = store.getInboxCount() - 1; i >= 0; i--) {
            System.out.println("IN=" + store.getInboxMessage(i).getNumber() + "|" + store.getInboxMessage(i).getText());
        }
        for (int i = 0; i < store.getOutboxCount(); i++) {
            System.out.println("OUT=" + store.getOutboxMessage(i).getText());
        }
        for (int i = 0; i < store.getDraftsCount(); i++) {
            System.out.println("DRAFT=" + store.getDraftMessage(i).getText());
        }
        String[] contacts = ContactStore.getInstance().getContactNames();
        for (int i = 0; i < contacts.length; i++) {
            System.out.println("CONTACT=" + contacts[i]);
        }
        // Ending the process closes its output, which ends the read loop in run.
        System.exit(0);
    }

    /** Runs a PeerPhone with this JVM's class path, message folder and home; returns its lines. */
    static List run(String number, int inbox, String key, String rms) throws Exception {
        // The child gets the same sms.dir and user.home, so it shares the message folder and file
        // record stores. Its stderr is merged into the stream that is read.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Djava.awt.headless=true", "-Dfile.encoding=UTF-8", "-Dsun.stdout.encoding=UTF-8",
                "-Dsms.dir=" + Phone.SMS_DIR.getPath(), "-Duser.home=" + System.getProperty("user.home"),
                PeerPhone.class.getName(), number, String.valueOf(inbox), key, rms)
                .redirectErrorStream(true).start();
        List lines = new ArrayList();
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // Lines shaped like NAME=value are kept; everything else the process prints is
            // dropped.
            if (line.matches("[A-Z]+=.*")) {
                lines.add(line);
            }
        }
        // Waits up to 30 seconds after the stream ends. The collected lines are returned whether
        // or not the process has exited.
        p.waitFor(30, TimeUnit.SECONDS);
        return lines;
    }
}
