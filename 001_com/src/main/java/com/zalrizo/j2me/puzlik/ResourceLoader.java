/*
 * Loads images and raw streams from the application's resources. Images come from the
 * /drawable/360x640/ folder, either by an index into a fixed name table or by file name. Sound and
 * music streams come from /raw/. Each failure is printed and returned as null, so callers must
 * check the result.
 */
package com.zalrizo.j2me.puzlik;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ResourceLoader {

    /**
     * Index table for loadImageByIndex; indices 6 and 11 name the same file.
     */
    private static String[] resourceNames = new String[] {
            "splash.jpg", // 0
            "devlogo.png", // 1
            "fingerprint.png", // 2
            "pause_image.png", // 3
            "menu_assets.png", // 4
            "name_entering.png", // 5
            "menu_bground.png", // 6
            "soft_keys.png", // 7
            "loading.png", // 8
            "hscore_assets.png", // 9
            "game_gui.png", // 10
            "menu_bground.png", // 11
            "tap_screentxt.png", // 12
            "laststage_gratulation.png", // 13
            "bonus_minmoves.png", // 14
    };

    /**
     * The table lookup sits outside the try, so an index past the table throws instead of
     * returning null.
     */
    public static Image loadImageByIndex(int imageIdx) {
        String name = resourceNames[imageIdx];
        try {
            return Image.createImage(resolveDrawablePath(name));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Image loadImage(String name) {
        try {
            return Image.createImage(resolveDrawablePath(name));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String resolveDrawablePath(String name) {
        return new StringBuffer().append("/drawable/360x640/").append(name).toString();
    }

    /**
     * Returns null when the resource does not exist or the lookup throws.
     */
    public static InputStream openRawStream(String name, Class cls) {
        InputStream stream = null;
        try {
            stream = cls.getResourceAsStream(new StringBuffer().append("/raw/").append(name).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stream;
    }

}
