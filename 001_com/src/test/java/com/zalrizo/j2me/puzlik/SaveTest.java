/*
 * Turns sound and hints off, types the name "c", lowers the volume and plants a best time, then
 * exits through menu item 4. It resets those statics and restarts the MIDlet in the same host,
 * then checks that every value comes back from RMS.
 */
package com.zalrizo.j2me.puzlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SaveTest {

    @Test
    public void exitSavesInRmsAndTheNextStartLoads() throws Exception {
        Game.start();
        PuzlikMidlet first = PuzlikMidlet.getInstance();
        // options: sound off, hints off
        Game.tapItem(1);
        Game.await("currentMode", 3);
        Game.tapItem(0);
        Game.tapItem(2);
        Game.tapItem(4);
        Game.await("currentMode", 0);
        // name "c" typed, then back twice
        Game.tapItem(0);
        Game.await("currentMode", 4);
        Game.tapItem(0);
        Game.await("currentMode", 5);
        Game.tapItem(3);
        Game.tapItem(36);
        Game.await("currentMode", 4);
        Game.tapItem(4);
        Game.await("currentMode", 0);
        // Key -2 lowers the volume from 80 to 70, the value the restart must restore.
        Game.key(-2);
        // a record as a finished stage leaves it
        Settings.bestTimes[7] = 12;
        Settings.bestTimeMarks[7] = 3;
        // Exit
        Game.tapItem(4);
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 seconds for the host to drop the first MIDlet instance after Exit.
        while (MIDletBridge.getCurrentMIDlet() == first && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNotSame(first, MIDletBridge.getCurrentMIDlet());
        // back to the defaults, then the next start loads the saved values
        Settings.soundEnabled = true;
        Settings.hintsEnabled = true;
        Settings.nameLength = 0;
        Settings.nameLetters[0] = 0;
        Settings.bestTimes[7] = 50;
        Settings.bestTimeMarks[7] = 0;
        GameController.volumeLevel = 80;
        Game.restart();
        assertNotSame(first, PuzlikMidlet.getInstance());
        assertFalse(Settings.soundEnabled);
        assertFalse(Settings.hintsEnabled);
        // Vibration was neither changed nor reset, so this only confirms the default survives the
        // load.
        assertTrue(Settings.vibrationEnabled);
        assertEquals(1, Settings.nameLength);
        assertEquals(3, Settings.nameLetters[0]);
        assertEquals(70, GameController.volumeLevel);
        assertEquals(12, Settings.bestTimes[7]);
        assertEquals(3, Settings.bestTimeMarks[7]);
    }
}
