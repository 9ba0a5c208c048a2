package com.zalrizo.j2me.puzlik;

/**
 * Mutable x/y displacement passed to Renderer.drawOffsetLayer.
 */
public class Offset {
    public int posX;
    public int posY;

    public Offset(){
    }

    Offset(int x, int y, int nTileWidth, Color color) {
        this.posX = x;
        this.posY = y;
    }
}
