/*
 * A lazily created singleton that remembers which screen is current so it can be shown again
 * later. On construction it reads the device locale and a digits-only IMEI from system properties.
 * Screens register themselves through setDisplayable. setMidlet must be called before
 * showDisplayable, because Display.getDisplay needs a non-null MIDlet.
 */
package com.zalrizo.j2me.handymanruler;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class DisplayManager {

    private HandymanRulerMidlet midlet;
    private Displayable currentDisplayable;

    private static DisplayManager instance = null;

    // These properties are checked in order
    private String[] imeiProperties = {
            "com.nokia.mid.imei",
            "com.sonyericsson.imei",
            "com.siemens.IMEI",
            "IMEI",
            "phone.imei",
            "imei",
            "com.sonyericsson.imei",
            "com.samsung.imei",
            "com.motorola.IMEI",};

    /**
     * Static, so the value read by the single instance is kept for the class.
     */
    private static String imei = null;
    private static String locale;
    
    protected DisplayManager() {
        readImei();

        locale = System.getProperty("microedition.locale");

        // Falls back to a readable placeholder so that later users of locale never see null.
        if (locale == null){
            locale = "not detected";
        }
    }

    /**
     * Not synchronized: the first caller creates the instance, and that also runs the property
     * reads.
     */
    public static DisplayManager getInstance() {
        if ( instance == null) {
            instance = new DisplayManager();
        }
        return instance;
    }

    public final void setMidlet(HandymanRulerMidlet midlet) {
        this.midlet = midlet;
    }

    public final void setDisplayable(Displayable screen) {
        this.currentDisplayable = screen;
    }

    public final void showDisplayable() {
        Display display = Display.getDisplay(midlet);

        // Does nothing until a screen has been registered.
        if (currentDisplayable != null) {
            display.setCurrent(currentDisplayable);
        }
    }

    private String readImei() {
        int len = imeiProperties.length;

        for (int i = 0; i < len; i++) {
            imei = System.getProperty(imeiProperties[i]);

            // An empty property value counts as absent, and the search goes on with the next name.
            if (imei != null && imei.length() > 0) {
                // Remove all characters except numbers and '-'
                StringBuffer buf = new StringBuffer();
                
                for (int j = 0; j < imei.length(); j++) {
                    char c = imei.charAt(j);
     
                    // Example: "35-123 456/7" becomes "35-1234567". A value with no digits becomes
                    // an empty string, but the search still stops.
                    if ((c >= '0' && c <= '9') || c == '-')
                        buf.append(c);
                }
                
                imei = buf.toString();

                break;
            }
        }

        // If no name matched, imei keeps the last lookup's result, either null or an empty string.
        return imei;
    }
}
