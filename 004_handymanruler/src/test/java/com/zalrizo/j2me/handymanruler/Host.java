package com.zalrizo.j2me.handymanruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs HandymanRulerMidlet in MicroEmulator (in this JVM, default 176x220 device), sends it key
 * and pointer events through the host and reads what the app's screens hold. The licence
 * stand-ins always refuse: after the splash, and on the first ad call of each start, the MIDlet
 * ends; tests build the screens that SplashTask builds after a pass, and read their results.
 */
final class Host {

    static final String MIDLET = "com.zalrizo.j2me.handymanruler.HandymanRulerMidlet";
    static final String JAD = "src/main/resources/META-INF/MANIFEST.MF";

    /** Starts the MIDlet (again, in the same host, RMS kept, on later calls); its splash shows. */
    static HandymanRulerMidlet start() throws Exception {
        HandymanRulerMidlet old = HandymanRulerMidlet.instance;
        if (old == null) {
            Headless.main(new String[] {"--appclassloader", "system", MIDLET, "--propertiesjad", JAD});
        } else {
            Object common = MIDletBridge.getMicroEmulator();
            Method m = common.getClass().getDeclaredMethod("startMidlet", Class.class, MIDletAccess.class);
            m.setAccessible(true);
            m.invoke(common, HandymanRulerMidlet.class, MIDletBridge.getMIDletAccess());
        }
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            HandymanRulerMidlet m = HandymanRulerMidlet.instance;
            // startApp has registered the splash: screens built from now on come after it
            if (m != old && m != null && MIDletBridge.getCurrentMIDlet() == m && registered() == m.splashScreen) {
                return m;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the MIDlet did not start");
    }

    /** Waits until the host has ended the MIDlet (notifyDestroyed). */
    static void awaitEnd(HandymanRulerMidlet m) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (MIDletBridge.getMIDletContext(m) != null) {
            if (System.currentTimeMillis() > end) {
                fail("the MIDlet did not end");
            }
            Thread.sleep(20);
        }
    }

    static boolean ended(HandymanRulerMidlet m) {
        return MIDletBridge.getMIDletContext(m) == null;
    }

    /**
     * Runs a step on the screens of an ended MIDlet. The step does its work up to showing its
     * screen, where Display.getDisplay finds no MIDlet in the host; returns the class that asked.
     */
    static String shows(Runnable step) {
        try {
            step.run();
        } catch (NullPointerException e) {
            StackTraceElement[] s = e.getStackTrace();
            assertEquals("getDisplay", s[1].getMethodName());
            return s[2].getClassName().substring(s[2].getClassName().lastIndexOf('.') + 1);
        }
        throw new AssertionError("the step showed nothing");
    }

    /** The screen the app registered last with its DisplayManager. */
    static Object registered() throws Exception {
        return get(DisplayManager.getInstance(), "currentDisplayable");
    }

    static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static int num(Object o, String name) throws Exception {
        return ((Integer) get(o, name)).intValue();
    }

    static DisplayAccess display(HandymanRulerMidlet m) {
        return MIDletBridge.getMIDletAccess(m).getDisplayAccess();
    }

    /** Presses a key for a while and lets it go (unless the MIDlet has ended meanwhile). */
    static void key(HandymanRulerMidlet m, int code, long millis) throws Exception {
        display(m).keyPressed(code);
        Thread.sleep(millis);
        if (!ended(m)) {
            display(m).keyReleased(code);
        }
        Thread.sleep(150);
    }

    /** Waits until the ruler's loop runs and its 500 ms input pause is over. */
    static void awaitInput(RulerCanvas ruler) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (num(ruler, "elapsed") < 500 || num(ruler, "scaleLength") == 0) {
            if (System.currentTimeMillis() > end) {
                fail("the ruler takes no input");
            }
            Thread.sleep(20);
        }
    }

    /** Paints the canvas and keeps the strings and colours it draws. */
    static final class Recorder extends Graphics {
        final Vector strings = new Vector();
        final Vector colors = new Vector();

        public void setColor(int rgb) {
            colors.addElement(Integer.valueOf(rgb));
        }

        public void drawString(String s, int x, int y, int anchor) {
            strings.addElement(s);
        }

        public void setClip(int x, int y, int w, int h) {
        }

        public void fillRect(int x, int y, int w, int h) {
        }

        public void drawLine(int x1, int y1, int x2, int y2) {
        }

        public void setFont(Font f) {
        }

        /** The first drawn string that ends with the suffix. */
        String find(String suffix) {
            for (int i = 0; i < strings.size(); i++) {
                String s = (String) strings.elementAt(i);
                if (s.endsWith(suffix)) {
                    return s;
                }
            }
            throw new AssertionError("nothing drawn ends with " + suffix + ": " + strings);
        }
    }
}
