package com.zalrizo.j2me.puzlik;

/**
 * Result of GameCanvas.measureText: the string width and the font line height.
 */
public final class Frame {

    public int textWidth;
    public int textHeight;

    public Frame() {
    }
}
