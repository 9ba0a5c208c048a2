/*
 * Checks that key -1 raises and key -2 lowers GameController.volumeLevel by 10 per press from its
 * start value of 80. Three raises stop at 100 instead of 110.
 */
package com.zalrizo.j2me.puzlik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VolumeTest {

    @Test
    public void upAndDownKeysStepTheVolumeWithinZeroToHundred() throws Exception {
        Game.start();
        assertEquals(80, GameController.volumeLevel);
        // a press and release steps once
        Game.key(-1);
        assertEquals(90, GameController.volumeLevel);
        Game.key(-1);
        Game.key(-1);
        assertEquals(100, GameController.volumeLevel);
        Game.key(-2);
        assertEquals(90, GameController.volumeLevel);
        // Nine steps of 10 take 90 to exactly 0.
        for (int i = 0; i < 9; i++) {
            Game.key(-2);
        }
        assertEquals(0, GameController.volumeLevel);
        // the game thread lives on
        Game.tapItem(3);
        Game.await("currentMode", 7);
    }
}
