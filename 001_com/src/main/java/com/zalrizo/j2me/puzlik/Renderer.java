/*
 * Drawing calls that scenes and the controller use: images at a point or inside rectangles, filled
 * and outlined rectangles in a Color, raw pixel rows, and text drawn with a font chosen by an
 * Offset and measured into a Frame.
 */
package com.zalrizo.j2me.puzlik;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public interface Renderer {
    public abstract void drawImageAt(Point point, Image image);
    public abstract void drawImageInRect(Rect rect, Image image, Rect rect2);
    public abstract void setColor(Color color);
    public abstract void fillRect(Color color, Rect rect);
    public abstract void drawRect(Color color, Rect rect);
    public abstract void drawPixels(int[] data, int offset, int scanlines, int x, int y, int width, int size);
    public abstract void setFont(Offset offset);
    public abstract Font getFont();
    public abstract void drawTextAt(Point point, String text);
    public abstract Frame measureText(String text);
}
