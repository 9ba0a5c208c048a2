/*
 * Walks the new-game path: main menu item 0 opens the theme list (mode 4), and theme 2 opens name
 * entry (mode 5). It then checks that an empty name is refused and that letter and delete taps
 * edit Settings.nameLetters. Finally, confirming opens the theme's first stage.
 */
package com.zalrizo.j2me.puzlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class NewGameTest {

    @Test
    public void themePickNameEntryThenTheThemesFirstStage() throws Exception {
        Game.start();
        Game.tapItem(0);
        Game.await("currentMode", 4);
        Game.tapItem(2);
        Game.await("currentMode", 5);
        assertEquals(2, Settings.theme);
        // an empty name is refused with the hint
        Game.tapItem(38);
        assertTrue(Game.flag(Game.scene(), "timerRunning"));
        assertEquals(5, Game.num(Game.scene(), "currentMode"));
        // letters b, c; delete; a
        Game.tapItem(2);
        assertFalse(Game.flag(Game.scene(), "timerRunning"));
        Game.tapItem(3);
        assertEquals(2, Settings.nameLength);
        Game.tapItem(37);
        assertEquals(1, Settings.nameLength);
        // After delete removes the second letter, item 0 appends letter 0 behind letter 2, giving
        // nameLetters 2, 0.
        Game.tapItem(0);
        assertEquals(2, Settings.nameLength);
        assertEquals(2, Settings.nameLetters[0]);
        assertEquals(0, Settings.nameLetters[1]);
        Game.tapItem(38);
        Game.await("controller.state", 3);
        Game.await("state", 2);
        assertTrue(Settings.skipIntro);
        // the stage shows the first picture of "places" (grey placeholder)
        Image picture = (Image) Game.get(Game.scene(), "tileSheet");
        int[] rgb = new int[1];
        // The pixel at 180, 270 of tileSheet must have green and blue within 8 of 0xA0.
        picture.getRGB(rgb, 0, 1, 180, 270, 1, 1);
        assertEquals(0xA0, rgb[0] >> 8 & 0xFF, 8);
        assertEquals(0xA0, rgb[0] & 0xFF, 8);
        assertEquals(0, Game.num(Game.scene(), "stageIndex"));
    }
}
