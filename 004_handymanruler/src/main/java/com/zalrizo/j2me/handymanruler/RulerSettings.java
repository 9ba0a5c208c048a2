/*
 * Holds global mutable settings as static fields: saved preferences and layout sizes derived from
 * the screen. SplashCanvas fills screenWidth and screenHeight while painting. updateLayout turns
 * them into the ruler length and thickness, and it overwrites any rulerLength loaded from storage.
 */
package com.zalrizo.j2me.handymanruler;

public final class RulerSettings implements ColorPalette {

    public static int language = 0;
    public static int lengthUnit = 0;

    public static float rulerLength = 45.5f;

    public static int textColorIndex = 0;
    public static int backgroundColorIndex = 1;
    public static RulerColor rulerColor = new RulerColor(255, 0, 0);
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int rulerThickness = 0;
    public static int halfThickness = 0; // half of ruler thickness
    public static int quarterThickness = 0; // quarter of ruler thickness

    public static void updateLayout(){
        // let's get ruler dimensions based on size
        int maxDimension = screenWidth>screenHeight ? screenWidth : screenHeight;

        final float QVGA_LENGTH = 45.5f;
        final float TWO_Q_VGA_LENGTH = 71.5f;

        // Any other size, including 0 before the first paint, falls back to the 320 values.
        if (maxDimension==320){
            rulerLength = QVGA_LENGTH;
        } else if (maxDimension==640){
            rulerLength = TWO_Q_VGA_LENGTH;
        } else {
            // no exact match, keep the default
            rulerLength = QVGA_LENGTH;
        }

        int scaledThickness = 80;

        final int QVGA_THICKNESS = 80;
        final int TWO_Q_VGA_THICKNESS = 120;

        if (maxDimension==320){
            scaledThickness = QVGA_THICKNESS;
        }
        else if (maxDimension==640){
            scaledThickness = TWO_Q_VGA_THICKNESS;
        }
        else {
            // no exact match, keep the default
            scaledThickness = QVGA_THICKNESS;
        }

        rulerThickness = scaledThickness;
        // Integer division: 80 gives 40 and 20, and 120 gives 60 and 30.
        halfThickness = rulerThickness/2;
        quarterThickness = rulerThickness/4;
    }

    public static void setRulerLength(float length){
        rulerLength = length;
    }

}
