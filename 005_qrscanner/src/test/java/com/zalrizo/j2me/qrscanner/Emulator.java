/*
 * Boots MicroEmulator headless on the system class loader. It then polls every 20 ms, for up to
 * ten seconds, until the current MIDlet is of the requested class, and otherwise fails with an
 * AssertionError.
 */
package com.zalrizo.j2me.qrscanner;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts a MIDlet in MicroEmulator in this JVM and hands back the running instance. */
final class Emulator {

    static MIDlet start(String midletClass) throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", midletClass});
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            MIDlet m = MIDletBridge.getCurrentMIDlet();
            // Classes are compared by name, so any other MIDlet current during the wait is
            // ignored.
            if (m != null && m.getClass().getName().equals(midletClass)) {
                return m;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(midletClass + " did not start");
    }
}
