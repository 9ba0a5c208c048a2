/*
 * Opens Options (main menu item 1, mode 3) and checks each toggle. Music and sound clear each
 * other both in Settings and in itemChecked, and hints turn off. Vibration off leaves
 * DeviceControl.lastDuration at -1, and turning it on again records 200. Item 4 returns to the
 * menu.
 */
package com.zalrizo.j2me.puzlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.nokia.mid.ui.DeviceControl;

public class OptionsTest {

    @Test
    public void soundAndMusicExcludeEachOtherHintsAndVibrationToggle() throws Exception {
        Game.start();
        Game.tapItem(1);
        Game.await("currentMode", 3);
        // The array is read once before the taps, so the asserts below rely on the scene changing
        // this array in place rather than replacing it.
        boolean[] checked = (boolean[]) Game.get(Game.scene(), "itemChecked");
        // music (item 1) on clears sound, sound on clears music
        Game.tapItem(1);
        assertTrue(Settings.musicEnabled);
        assertFalse(Settings.soundEnabled);
        assertFalse(checked[0]);
        Game.tapItem(0);
        assertTrue(Settings.soundEnabled);
        assertFalse(Settings.musicEnabled);
        assertFalse(checked[1]);
        Game.tapItem(2);
        assertFalse(Settings.hintsEnabled);
        // vibration off gives no vibration, on again vibrates through the device
        Game.tapItem(3);
        assertFalse(Settings.vibrationEnabled);
        assertEquals(-1, DeviceControl.lastDuration);
        Game.tapItem(3);
        assertTrue(Settings.vibrationEnabled);
        assertEquals(200, DeviceControl.lastDuration);
        // the back button
        Game.tapItem(4);
        Game.await("currentMode", 0);
    }
}
