/*
 * Checks the first-run settings form, built with no parent listener right after a start. Its OK
 * command runs through Host.shows, copies the choices into the RulerSettings statics and moves on
 * to the ruler. The second test checks how the length field is parsed and clamped on each OK.
 */
package com.zalrizo.j2me.handymanruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class SettingsFormTest {

    /** The first-run form, as SplashTask builds it when nothing is saved. */
    static SettingsForm firstRunForm() throws Exception {
        HandymanRulerMidlet m = Host.start();
        RulerSettings.updateLayout();
        SettingsForm form = new SettingsForm(m, null);
        // its first ad call asks the refusing licence stand-in: the MIDlet ends
        Host.awaitEnd(m);
        return form;
    }

    static String ok(final SettingsForm form) throws Exception {
        // On this form the field named backCommand holds an OK command, not the Back one the
        // menu's settings form has.
        final Command ok = (Command) Host.get(form, "backCommand");
        assertEquals(Command.OK, ok.getCommandType());
        return Host.shows(new Runnable() {
            public void run() {
                form.commandAction(ok, form);
            }
        });
    }

    @Test
    public void firstRunFormStoresChoicesAndOkOpensRuler() throws Exception {
        SettingsForm form = firstRunForm();
        // heading, line break, units, length, text colour, background colour, language
        assertEquals(7, form.size());
        ((ChoiceGroup) form.get(2)).setSelectedIndex(1, true);
        ((TextField) form.get(3)).setString("60");
        ((ChoiceGroup) form.get(4)).setSelectedIndex(4, true);
        ((ChoiceGroup) form.get(5)).setSelectedIndex(5, true);
        ((ChoiceGroup) form.get(6)).setSelectedIndex(1, true);
        // Units choice 1, length 60, text colour 4, background 5 and language 1 land in the
        // matching statics.
        assertEquals("RulerCanvas", ok(form));
        assertEquals(1, RulerSettings.lengthUnit);
        assertEquals(60f, RulerSettings.rulerLength, 0f);
        assertEquals(4, RulerSettings.textColorIndex);
        assertEquals(5, RulerSettings.backgroundColorIndex);
        assertEquals(1, RulerSettings.language);
        assertSame(form, Host.get(Host.registered(), "listener"));
    }

    @Test
    public void lengthKeepsOldValueForTextAndClampsTo35To120() throws Exception {
        SettingsForm form = firstRunForm();
        TextField length = (TextField) form.get(3);
        // 200 is lowered to 120; "abc" keeps 120 and the field is rewritten as "120.0"; 10 is
        // raised to 35.
        length.setString("200");
        ok(form);
        assertEquals(120f, RulerSettings.rulerLength, 0f);
        length.setString("abc");
        ok(form);
        assertEquals(120f, RulerSettings.rulerLength, 0f);
        assertEquals("120.0", length.getString());
        length.setString("10");
        ok(form);
        assertEquals(35f, RulerSettings.rulerLength, 0f);
    }
}
