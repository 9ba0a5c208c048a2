/*
 * Screen width and height as last set by GameCanvas.paint, zero before.
 */
package com.zalrizo.j2me.puzlik;

public final class ScreenSize {

    public static int width;
    public static int height;

    static {
        width = 0;
        height = 0;
    }
}
