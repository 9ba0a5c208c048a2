package com.zalrizo.j2me.puzlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class StageTest {

    @Test
    public void completedStageScoresAndARecordLandsInBestTimes() throws Exception {
        Game.start();
        Game.newGame(0);
        Game.reveal();
        int swaps = Game.solve();
        Game.await("state", 8);
        // time, moves, the move bonus, then the record (first place of picture natura-1)
        Game.await("bonusPhase", 5);
        Object stage = Game.scene();
        assertTrue(Game.flag(stage, "showTimeBonus"));
        assertTrue(Game.flag(stage, "showCountBonus"));
        assertEquals(swaps, Game.num(stage, "moveCount"));
        assertEquals(swaps <= 20 ? 30 : 20, Game.num(stage, "bonusPrice"));
        assertTrue(Game.flag(stage, "showPriceBonus"));
        assertEquals(0, Game.num(stage, "bonusIndex"));
        int seconds = Game.num(stage, "bonusScore") / 1000;
        assertEquals(seconds, Settings.bestTimes[0]);
        assertEquals(3, Settings.bestTimeMarks[0]);
        // the old first place moved down to second
        assertEquals(50, Settings.bestTimes[20]);
        // a tap starts the next stage; its music replaces the first one's, closed though music is off
        Player music = (Player) Game.get(Game.controller(), "musicPlayer");
        Game.tap(180, 300);
        Game.await("state", 2);
        assertEquals(1, Game.num(Game.scene(), "stageIndex"));
        assertEquals(Player.CLOSED, music.getState());
        // back to the menu, then Best times lists the record under the player's name
        Game.reveal();
        Game.tapSprite(1);
        Game.await("extraSpriteCount", 3);
        Game.tapSprite(4);
        Game.awaitMenu();
        Game.tapItem(2);
        Game.await("currentMode", 6);
        // the backdrop panel (grey placeholder) shows left of the section buttons
        long end = System.currentTimeMillis() + 5000;
        while (Game.pixel(60, 20) != 0xA0A0A0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0xA0A0A0, Game.pixel(60, 20));
        assertEquals(seconds, ((int[]) Game.get(Game.scene(), "itemTimes"))[0]);
        assertEquals("a", ((String[]) Game.get(Game.scene(), "itemTexts"))[0]);
    }
}
