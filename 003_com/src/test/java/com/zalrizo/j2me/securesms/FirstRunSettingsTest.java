/*
 * Walks the first-run settings form with in-memory storage. A seven-character key is refused with
 * alert text(50). An eight-character key with the PIN turned on and a four-digit PIN is refused
 * with alert text(51). A five-digit PIN then opens the menu and leaves all three values in Config.
 */
package com.zalrizo.j2me.securesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class FirstRunSettingsTest {

    @Test
    public void shortKeyOrPinIsRefusedAndOkOpensTheMenu() throws Exception {
        Phone.start("5551", Phone.MANIFEST, "memory");
        SettingsForm settings = (SettingsForm) Phone.await(SettingsForm.class);
        TextField key = (TextField) settings.get(0);
        ChoiceGroup pinOn = (ChoiceGroup) settings.get(1);
        TextField pin = (TextField) settings.get(2);

        key.setString("seven77");
        Phone.press(settings, Phone.text(6));
        Phone.alert(Phone.text(50));

        key.setString("eight888");
        pinOn.setSelectedIndex(0, true);
        // Selecting from code does not notify the form, so itemStateChanged is called the way the
        // phone would call it after a user's pick.
        settings.itemStateChanged(pinOn);
        pin.setString("1234");
        Phone.press(settings, Phone.text(6));
        Phone.alert(Phone.text(51));

        pin.setString("12345");
        Phone.press(settings, Phone.text(6));
        Phone.await(MainMenuList.class);
        assertEquals("eight888", Config.encryptionKey);
        assertTrue(Config.pinEnabled);
        assertEquals("12345", Config.accountPin);
    }
}
