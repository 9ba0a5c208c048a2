package com.zalrizo.j2me.puzlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void loadingThenSplashThenMainMenu() throws Exception {
        Game.start();
        // the splash (state 1) is behind, the menu scene shows its four items and the exit button
        assertEquals(2, Game.num(Game.controller(), "state"));
        assertEquals(5, Game.num(Game.scene(), "itemCount"));
        assertEquals(3, ((int[]) Game.get(Game.scene(), "itemType"))[4]);
        assertTrue(((Thread) Game.get(PuzlikMidlet.getInstance().canva, "gameThread")).isAlive());
    }
}
