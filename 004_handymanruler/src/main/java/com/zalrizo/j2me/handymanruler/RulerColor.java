/*
 * Holds a mutable red, green and blue triple; the constructor stores the channels as given,
 * without range checks.
 */
package com.zalrizo.j2me.handymanruler;

/**
 * One colour, each channel 0 to 255.
 */
public final class RulerColor {

    public int red;
    public int green;
    public int blue;

    public RulerColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
