package com.zalrizo.j2me.bluetoothgossip;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;

/**
 * Runs TalkTalk in MicroEmulator in this JVM, on BlueCove's emulated stack (device manager in
 * this JVM too), and works its screens as a user would.
 */
final class Phone {
    static TalkTalkMIDlet midlet;
    /** Texts of the host's messages, e.g. the URLs given to platformRequest. */
    static final Vector messages = new Vector();

    /** Starts the app and waits for the screen after the splash. */
    static Displayable start() throws Exception {
        System.setProperty("bluecove.stack", "emulator");
        // the app's stack: made in this thread and then the default of every thread
        EmulatorTestsHelper.useThreadLocalEmulator();
        BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });
        Headless.main(new String[] {"--appclassloader", "system", TalkTalkMIDlet.class.getName(),
                "--propertiesjad", "src/main/resources/META-INF/MANIFEST.MF"});
        return started(null);
    }

    /** Starts the app again, as the user would after leaving it. */
    static Displayable restart() throws Exception {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        return started(midlet);
    }

    private static Displayable started(TalkTalkMIDlet old) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (TalkTalkMIDlet.instance == null || TalkTalkMIDlet.instance == old) {
            if (System.currentTimeMillis() > end) throw new AssertionError("TalkTalk did not start");
            Thread.sleep(20);
        }
        midlet = TalkTalkMIDlet.instance;
        return waitFor(null, 10000, null);
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits for a current screen of that class (and, if given, with that text). */
    static Displayable waitFor(Class type, long millis, String text) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            Displayable d = current();
            if (d != null && !(d instanceof SplashCanvas) && (type == null || type.isInstance(d))
                    && (text == null || text(d).indexOf(text) >= 0)) return d;
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + type + " " + text + " but " + d);
            Thread.sleep(50);
        }
    }

    static Displayable waitFor(Class type) throws Exception {
        return waitFor(type, 10000, null);
    }

    /** The labels of the screen's commands. */
    static String commands(Displayable d) throws Exception {
        StringBuffer sb = new StringBuffer();
        Vector v = commandList(d);
        for (int i = 0; i < v.size(); i++) sb.append(((Command) v.elementAt(i)).getLabel()).append('|');
        return sb.toString();
    }

    /** Waits until the screen's commands hold (or, with present false, lack) that label. */
    static String waitForCommand(Displayable d, String label, boolean present) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while ((commands(d).indexOf(label + "|") >= 0) != present && System.currentTimeMillis() < end) Thread.sleep(50);
        return commands(d);
    }

    private static Vector commandList(Displayable d) throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        Vector v = (Vector) m.invoke(d);
        if (d instanceof List) {
            Field f = List.class.getDeclaredField("selCommand");
            f.setAccessible(true);
            if (f.get(d) != null) v.addElement(f.get(d));
        }
        return v;
    }

    /** Gives the current screen's command with that label to its listener. */
    static void press(String label) throws Exception {
        Displayable d = current();
        Vector v = commandList(d);
        for (int i = 0; i < v.size(); i++) {
            Command c = (Command) v.elementAt(i);
            if (c.getLabel().equals(label)) {
                Method m = Displayable.class.getDeclaredMethod("getCommandListener");
                m.setAccessible(true);
                ((CommandListener) m.invoke(d)).commandAction(c, d);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + d + ": " + commands(d));
    }

    /** Picks a row of the current list with its select command. */
    static void select(int row, String label) throws Exception {
        ((List) current()).setSelectedIndex(row, true);
        press(label);
    }

    /** The text a screen shows: a form's string items, a list's rows, else its title. */
    static String text(Displayable d) {
        StringBuffer sb = new StringBuffer();
        if (d instanceof Form) {
            Form f = (Form) d;
            for (int i = 0; i < f.size(); i++)
                if (f.get(i) instanceof StringItem) sb.append(((StringItem) f.get(i)).getText()).append('\n');
        } else if (d instanceof List) {
            List l = (List) d;
            for (int i = 0; i < l.size(); i++) sb.append(l.getString(i)).append('\n');
        } else if (d instanceof javax.microedition.lcdui.Alert) {
            sb.append(((javax.microedition.lcdui.Alert) d).getString());
        }
        return d == null ? "" : d.getTitle() + "\n" + sb;
    }
}
