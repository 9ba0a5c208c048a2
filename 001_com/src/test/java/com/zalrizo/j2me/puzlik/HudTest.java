package com.zalrizo.j2me.puzlik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HudTest {

    @Test
    public void previewAndExitDialog() throws Exception {
        Game.start();
        Game.newGame(1);
        Game.reveal();
        // the picture button shows the whole picture until a tap
        Game.tapSprite(0);
        Game.await("state", 4);
        Game.tap(180, 300);
        Game.await("state", 6);
        // exit, "no" closes the dialog
        Game.tapSprite(1);
        Game.await("extraSpriteCount", 3);
        Game.tapSprite(5);
        Game.await("extraSpriteCount", 0);
        assertEquals(6, Game.num(Game.scene(), "state"));
        // exit, "yes" goes back to the main menu
        Game.tapSprite(1);
        Game.await("extraSpriteCount", 3);
        Game.tapSprite(4);
        Game.awaitMenu();
    }
}
