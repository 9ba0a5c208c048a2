package com.zalrizo.j2me.puzlik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FinalStageTest {

    @Test
    public void afterTheFifthStageTheCongratulationThenTheMenu() throws Exception {
        Game.start();
        Game.newGame(3);
        // skips to the fifth stage of the theme
        Game.set(Game.scene(), "stageIndex", Integer.valueOf(4));
        Game.reveal();
        Game.solve();
        Game.await("bonusPhase", 5);
        Game.tap(180, 300);
        Game.await("state", 10);
        // the congratulation, then after the tap banner a tap leads to the menu
        Game.await("bonusPhase", 1);
        assertEquals(10, Game.num(Game.scene(), "state"));
        Game.tap(180, 300);
        Game.awaitMenu();
    }
}
