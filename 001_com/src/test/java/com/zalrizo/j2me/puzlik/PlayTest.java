/*
 * After the reveal, expects placedCount 24, then drags a tile that is away from home onto its
 * cell. It checks the two-tile swap, a single move and a 200 ms vibration.
 */
package com.zalrizo.j2me.puzlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import com.nokia.mid.ui.DeviceControl;

public class PlayTest {

    @Test
    public void revealThenDragSwapsTilesAndATileAtHomeCounts() throws Exception {
        Game.start();
        Game.newGame(0);
        Game.reveal();
        assertEquals(24, Game.num(Game.scene(), "placedCount"));
        // Cells are scanned as column c % 4 and row c / 4, so c = 5 is column 1, row 1; the loop
        // stops at the first cell not holding its own tile.
        int c = 0;
        while (Game.grid()[c % 4][c / 4] == c) {
            c++;
        }
        int other = Game.grid()[c % 4][c / 4];
        // Resetting to -1 means a value of 200 can only come from this drag.
        DeviceControl.lastDuration = -1;
        Game.home(c);
        // the two tiles changed places, one move, and the tile at home was felt
        assertEquals(c, Game.grid()[c % 4][c / 4]);
        int[] homeX = (int[]) Game.get(Game.scene(), "tileHomeX");
        int[] homeY = (int[]) Game.get(Game.scene(), "tileHomeY");
        assertNotEquals(c, other);
        // The cell found from the other tile's tileHomeX and tileHomeY must hold that tile in
        // boardGrid; the cell is the x divided by 90 and (y minus the 10-pixel top offset) divided
        // by 90.
        assertEquals(other, Game.grid()[homeX[other] / 90][(homeY[other] - 10) / 90]);
        assertEquals(1, Game.num(Game.scene(), "moveCount"));
        assertEquals(200, DeviceControl.lastDuration);
    }
}
