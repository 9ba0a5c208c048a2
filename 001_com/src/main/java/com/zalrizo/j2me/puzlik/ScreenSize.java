package com.zalrizo.j2me.puzlik;

/**
 * Written by GameCanvas.paint each frame and 0 before the first paint.
 */
public final class ScreenSize {

    public static int screenWidth;
    public static int screenHeight;

    static {
        screenWidth = 0;
        screenHeight = 0;
    }
}
