package com.zalrizo.j2me.puzlik;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Drawing surface handed to render methods; all screen output and frame loading go through it.
 */
public interface Renderer {
    public abstract void drawImageAt(Point point, Image image);
    public abstract void drawImageInRect(Rect rect, Image image, Rect rect2);
    public abstract void drawLayer(Color color);
    public abstract void drawLayerInRect(Color color, Rect rect);
    public abstract void drawLayerFlipped(Color color, Rect rect);
    public abstract void drawPixels(int[] data, int offset, int scanlines, int x, int y, int width, int size);
    public abstract void drawOffsetLayer(Offset offset);
    public abstract Font getFont();
    public abstract void drawTextAt(Point point, String text);
    public abstract Frame loadFrame(String filename);
}
