/*
 * Axis-aligned rectangle that stores its corners. The five-argument constructor takes both corners
 * and ignores its byte; the four-argument one takes a width and height.
 */
package com.zalrizo.j2me.puzlik;

public final class Rect {
    public int left;
    public int top;
    private int right;
    private int bottom;

    Rect(){
    }
    Rect(int x, int y, int x1, int y1, byte b) {
        this.left = x;
        this.top = y;
        this.right = x1;
        this.bottom = y1;
    }

    Rect(int x, int y, int width, int height) {
        this.left = x;
        this.top = y;
        this.right = this.left + width;
        this.bottom = this.top + height;
    }

    public final int getHeight() {
        return this.bottom - this.top;
    }

    public final int getWidth() {
        return this.right - this.left;
    }

    /**
     * Moves only the top-left corner and leaves right and bottom in place, so width and height
     * change: a rect at 10 with width 20 set to 0 becomes 30 wide.
     */
    public final void setPosition(int x, int y) {
        this.left = x;
        this.top = y;
    }

    public final void setSize(int width, int height) {
        this.right = this.left + width;
        this.bottom = this.top + height;
    }
}
