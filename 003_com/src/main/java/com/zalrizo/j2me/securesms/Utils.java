package com.zalrizo.j2me.securesms;

public final class Utils {

    /**
     * True on Nokia S60 phones, which report it in microedition.platform.
     */
    public static boolean isS60() {
        String platform = System.getProperty("microedition.platform");
        return platform != null && platform.indexOf("S60") >= 0;
    }

    /**
     * "icon_inbox.png" gives "icon_inbox".
     */
    static String stripExtension(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot < 0 ? filename : filename.substring(0, dot);
    }

    /**
     * "icon_inbox.png" gives "png".
     */
    static String getFileExtension(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot + 1);
    }
}
