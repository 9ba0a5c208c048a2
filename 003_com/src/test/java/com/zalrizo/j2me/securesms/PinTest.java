/*
 * Drives one phone through three starts that share one home directory. The first start sets a
 * five-digit PIN on the settings form. The second start enters a wrong PIN, gets the refusal
 * alert, then enters the right PIN and opens the menu. The third start fails three times; on the
 * fourth press it gets a lasting alert, and the PIN form is left with one command.
 */
package com.zalrizo.j2me.securesms;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class PinTest {

    @Test
    public void wrongPinIsRefusedTheFourthLocksTheRightOneOpensTheMenu() throws Exception {
        // Each run gets its own empty home directory under target, and all three starts below
        // share it.
        System.setProperty("user.home", Files.createTempDirectory(new File("target").toPath(), "home").toString());
        Phone.start("5551", Phone.MANIFEST, "file");
        SettingsForm settings = (SettingsForm) Phone.await(SettingsForm.class);
        ((ChoiceGroup) settings.get(1)).setSelectedIndex(0, true);
        ((TextField) settings.get(2)).setString("24680");
        Phone.press(settings, Phone.text(6));
        Phone.press(Phone.await(MainMenuList.class), Phone.text(4));

        Phone.start("5551", Phone.MANIFEST, "file");
        PinForm pin = (PinForm) Phone.await(PinForm.class);
        ((TextField) pin.get(0)).setString("11111");
        Phone.press(pin, Phone.text(6));
        Phone.alert(Phone.text(109));
        ((TextField) pin.get(0)).setString("24680");
        Phone.press(pin, Phone.text(6));
        Phone.press(Phone.await(MainMenuList.class), Phone.text(4));

        Phone.start("5551", Phone.MANIFEST, "file");
        pin = (PinForm) Phone.await(PinForm.class);
        // Three refused tries, each answered by the same alert; the press after the loop reuses
        // the wrong text still in the field.
        for (int i = 0; i < 3; i++) {
            ((TextField) pin.get(0)).setString("11111");
            Phone.press(pin, Phone.text(6));
            Phone.alert(Phone.text(109));
        }
        Phone.press(pin, Phone.text(6));
        Phone.await(Alert.class);
        // The alert counts the failures as "3" followed by text 110, and it has no timeout.
        assertEquals("3" + Phone.text(110), ((Alert) Phone.current()).getString());
        assertEquals(Alert.FOREVER, ((Alert) Phone.current()).getTimeout());
        assertEquals("[" + Phone.text(4) + "]", Phone.labels(pin).toString());
    }
}
