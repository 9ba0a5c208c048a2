/*
 * Checks the text and image tables of ResourceStrings inside an emulator that the example MIDlet
 * starts once for the whole class. Texts follow the static Language.current, which each test sets
 * before reading and resets to 0 at the end so the next test starts in English.
 */
package com.zalrizo.j2me.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResourceStringsTest {

    @BeforeClass
    public static void startHost() throws Exception {
        // The example's constructor sets the language slot to 1, so each test sets its own slot
        // before reading.
        Emulator.start("com.zalrizo.j2me.qrscanner.example.ResourceTableExample");
    }

    @Test
    public void textFollowsTheLanguageSlot() {
        Language.current = 0;
        assertEquals("Exit", ResourceStrings.getText(4));
        Language.current = 1;
        assertEquals("Beenden", ResourceStrings.getText(4));
        // slot 6's short table takes English for the ids it lacks
        Language.current = 6;
        assertEquals("Chọn", ResourceStrings.getText(5));
        assertEquals("Settings", ResourceStrings.getText(12));
        // slot 3 has an empty table and slot 8 none at all
        Language.current = 8;
        assertEquals("", ResourceStrings.getText(4));
        Language.current = 0;
    }

    @Test
    public void idPastTheTableThrows() {
        Language.current = 0;
        try {
            ResourceStrings.getText(10000);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
        // Slot 3's table is empty, so even id 1 is out of range.
        Language.current = 3;
        try {
            ResourceStrings.getText(1);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
        Language.current = 0;
    }

    @Test
    public void imagePathsAndShippedImages() {
        assertEquals("glob.png", ResourceStrings.getImagePath(2));
        assertEquals("splash128x160.jpg", ResourceStrings.getImagePath(15));
        // Ids 0 to 22 are probed; an empty path means no image, and every other path must load.
        for (int id = 0; id < 23; id++) {
            String path = ResourceStrings.getImagePath(id);
            if (path.length() > 0) {
                assertNotNull(path, ResourceStrings.loadImage(path));
            }
        }
        Image splash = ResourceStrings.loadImage(ResourceStrings.getImagePath(17));
        // Id 17 gives a 360 by 640 image, and a missing file loads as null rather than throwing.
        assertEquals(360, splash.getWidth());
        assertEquals(640, splash.getHeight());
        assertNull(ResourceStrings.loadImage("no_such_image.png"));
    }
}
