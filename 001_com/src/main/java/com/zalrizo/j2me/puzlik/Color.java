package com.zalrizo.j2me.puzlik;

/**
 * RGB colour with an alpha value; the renderer applies only red, green and blue.
 */
public final class Color {
    public int red;
    public int green;
    public int blue;
    public int alpha;

    Color(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    Color(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
