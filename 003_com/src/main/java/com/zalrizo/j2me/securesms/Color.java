/*
 * Mutable holder of a red, green and blue triple; values are not range-checked.
 */
package com.zalrizo.j2me.securesms;

public final class Color {

    public int red;
    public int green;
    public int blue;

    public Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
