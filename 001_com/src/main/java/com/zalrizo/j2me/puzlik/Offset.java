package com.zalrizo.j2me.puzlik;

/**
 * Font choice passed to Renderer.setFont: a style and a size.
 */
public class Offset {
    public int style;
    public int size;

    public Offset(){
    }

    Offset(int style, int size, int mode, Color color) {
        this.style = style;
        this.size = size;
    }
}
