package com.zalrizo.j2me.securesms;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.MessageConnection;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.KeyedXorTransform;

/** Runs SecureSMS in MicroEmulator in this JVM as one phone number and works its screens. */
final class Phone {

    static final String MANIFEST = "src/main/resources/META-INF/MANIFEST.MF";
    static final File SMS_DIR;
    static {
        try {
            SMS_DIR = System.getProperty("sms.dir") != null ? new File(System.getProperty("sms.dir"))
                    : Files.createTempDirectory(new File("target").toPath(), "sms").toFile();
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static SecureSMSMidlet start(String number, String manifest, String rms) throws Exception {
        System.setProperty("sms.number", number);
        System.setProperty("sms.dir", SMS_DIR.getPath());
        Headless.main(new String[] {"--appclassloader", "system", "--rms", rms, "--impl",
            "org.microemu.cldc.sms.SmsPushRegistry", SecureSMSMidlet.class.getName(), "--propertiesjad", manifest});
        while (!(MIDletBridge.getCurrentMIDlet() instanceof SecureSMSMidlet)) {
            Thread.sleep(20);
        }
        return (SecureSMSMidlet) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts phone 5551 and passes the first-run settings: the main menu. */
    static MainMenuList menu() throws Exception {
        start("5551", MANIFEST, "memory");
        press(await(SettingsForm.class), text(6));
        return (MainMenuList) await(MainMenuList.class);
    }

    /** The screen on the display; null before the MIDlet made its Display (which this leaves to it). */
    static Displayable current() {
        DisplayAccess display = MIDletBridge.getMIDletAccess(SecureSMSMidlet.getInstance()).getDisplayAccess();
        return display == null ? null : display.getCurrent();
    }

    /** The screen on the display, once it is of the given type. */
    static Displayable await(final Class type) throws Exception {
        waitUntil("a " + type.getSimpleName() + " on the display", new Callable() {
            public Object call() {
                return Boolean.valueOf(type.isInstance(current()));
            }
        });
        return current();
    }

    /** Waits for the alert with this text and dismisses it. */
    static void alert(final String text) throws Exception {
        waitUntil("alert " + text, new Callable() {
            public Object call() {
                return Boolean.valueOf(current() instanceof Alert && ((Alert) current()).getString().equals(text));
            }
        });
        final Displayable alert = current();
        press(alert, "OK");
        waitUntil("the alert to close", new Callable() {
            public Object call() {
                return Boolean.valueOf(current() != alert);
            }
        });
    }

    /** The commands on screen d, a list's select command first. */
    static Vector commands(Displayable d) throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Vector all = (Vector) commands.invoke(d);
        if (d instanceof List) {
            Field select = List.class.getDeclaredField("selCommand");
            select.setAccessible(true);
            all.insertElementAt(select.get(d), 0);
        }
        return all;
    }

    /** The labels of the commands on screen d. */
    static Vector labels(Displayable d) throws Exception {
        Vector all = commands(d);
        Vector labels = new Vector();
        for (int i = 0; i < all.size(); i++) {
            labels.addElement(((Command) all.elementAt(i)).getLabel());
        }
        return labels;
    }

    /** Presses the command labelled `label` on screen d. */
    static void press(Displayable d, String label) throws Exception {
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        int i = labels(d).indexOf(label);
        if (i < 0) {
            throw new AssertionError("no command " + label + " on " + d + ": " + labels(d));
        }
        ((CommandListener) listener.invoke(d)).commandAction((Command) commands(d).elementAt(i), d);
    }

    /** Selects row i of list l and presses `label`. */
    static void choose(List l, int i, String label) throws Exception {
        l.setSelectedIndex(i, true);
        press(l, label);
    }

    static void waitUntil(String what, Callable done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!((Boolean) done.call()).booleanValue()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; on the display: " + current());
            }
            Thread.sleep(20);
        }
    }

    /** Phone `from` (played by this test) sends `text` encrypted with `key` to phone `to`. */
    static void send(String from, String to, String text, String key) throws Exception {
        String own = System.getProperty("sms.number");
        System.setProperty("sms.number", from);
        MessageConnection c = (MessageConnection) Connector.open("sms://" + to + ":" + Config.serverPort);
        BinaryMessage m = (BinaryMessage) c.newMessage(MessageConnection.BINARY_MESSAGE);
        m.setPayloadData(new KeyedXorTransform(text.getBytes("UTF-8"), key).transform());
        c.send(m);
        c.close();
        System.setProperty("sms.number", own);
    }

    /** Writes `text` in the compose screen the menu opens and sends it to `number`. */
    static void compose(MainMenuList menu, String text, String number) throws Exception {
        final int sent = AppStore.getInstance().getStore().getOutboxCount();
        choose(menu, 0, text(5));
        NewMessageView compose = (NewMessageView) await(NewMessageView.class);
        compose.setString(text);
        press(compose, text(6));
        RecipientView recipient = (RecipientView) await(RecipientView.class);
        ((javax.microedition.lcdui.TextField) recipient.get(recipient.size() - 3)).setString(number);
        press(recipient, text(59));
        waitUntil("the outbox", new Callable() {
            public Object call() {
                return Boolean.valueOf(AppStore.getInstance().getStore().getOutboxCount() == sent + 1);
            }
        });
        await(MainMenuList.class);
    }

    /** The URLs the MIDlet asked the phone to open (platformRequest), in order. */
    static final Vector requests = new Vector();
    static {
        org.microemu.app.ui.Message.addListener(new org.microemu.app.ui.MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                requests.addElement(text.substring(text.lastIndexOf(' ') + 1));
            }
        });
    }

    static String text(int i) {
        return Strings.getText(i);
    }
}
