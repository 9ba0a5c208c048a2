/*
 * A fixed table of six RGB colors, inherited as a constant by RulerSettings, which implements this
 * interface; a color's position in the array is its index.
 */
package com.zalrizo.j2me.handymanruler;

public interface ColorPalette {
    RulerColor[] palette = {
            new RulerColor(0,0,0), // BLACK
            new RulerColor(255,255,255), // WHITE
            new RulerColor(174,186,198), // SILVER

            new RulerColor(0,255,0), // LIME
            new RulerColor(0,0,255), // BLUE
            new RulerColor(255,255,0), // YELLOW
    };
}
