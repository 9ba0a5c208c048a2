/*
 * Drives the main menu to the About screen, checks the vendor, name and version lines taken from
 * the manifest and that wrapped credits exist, then taps item 0 to go back to mode 0.
 */
package com.zalrizo.j2me.puzlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class AboutTest {

    @Test
    public void aboutShowsVendorNameAndVersionFromTheManifest() throws Exception {
        Game.start();
        // Item 3 of the main menu leads to mode 7.
        Game.tapItem(3);
        Game.await("currentMode", 7);
        String[] lines = (String[]) Game.get(Game.scene(), "VERSION_LINES");
        assertEquals("Zalrizo", lines[0]);
        assertEquals("Puzlik", lines[3]);
        assertEquals("ver. 1.0.0", lines[4]);
        Thread.sleep(200);
        assertNotNull(Game.get(Game.scene(), "wrappedCredits"));
        Game.tapItem(0);
        Game.await("currentMode", 0);
    }
}
