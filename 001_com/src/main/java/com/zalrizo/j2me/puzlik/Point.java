/*
 * Mutable x and y position used by the Renderer's image and text drawing calls.
 */
package com.zalrizo.j2me.puzlik;

public final class Point {
    public int posX;
    public int posY;

    Point(){}

    Point(int x, int y) {
        this.posX = x;
        this.posY = y;
    }
}
