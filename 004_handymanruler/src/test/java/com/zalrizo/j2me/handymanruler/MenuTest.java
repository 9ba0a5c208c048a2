/*
 * Drives the main menu of a MIDlet that has already ended. Each selection runs through Host.shows,
 * which returns the class whose screen would be shown, and the screen that class registered is
 * then inspected. The first test checks the entries, Back on the settings form storing German, the
 * help and About screens in German, and the home-page entry sending a host message. The second
 * builds the menu under language slot 6 and checks a translated command and an English fallback.
 */
package com.zalrizo.j2me.handymanruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class MenuTest {

    /**
     * Selects the entry at index and runs the menu's select command, returning the short class
     * name of the screen it tried to show.
     */
    static String select(final MainMenu menu, int index) throws Exception {
        final Command select = (Command) Host.get(menu, "selectCommand");
        menu.setSelectedIndex(index, true);
        return Host.shows(new Runnable() {
            public void run() {
                menu.commandAction(select, menu);
            }
        });
    }

    static String text(Form form) {
        return ((StringItem) form.get(0)).getText();
    }

    @Test
    public void rulerSettingsHelpAboutAndHomePage() throws Exception {
        HandymanRulerMidlet m = Host.start();
        MainMenu menu = new MainMenu(m);
        // the menu asks for an ad: the refusing licence stand-in ends the MIDlet
        Host.awaitEnd(m);
        assertEquals("Ruler", menu.getString(0));
        assertEquals("Home page", menu.getString(4));
        assertEquals("RulerCanvas", select(menu, 0));
        // The ruler built from the menu reports back to the menu itself.
        assertSame(menu, Host.get(Host.registered(), "listener"));
        assertEquals("SettingsForm", select(menu, 1));
        assertEquals("InfoScreenBuilder", select(menu, 2));
        assertTrue(text(menu.form).startsWith(ResourceManager.helpEn[0]));

        // the settings form as the menu builds it, on a new start: Back stores the language
        // and goes back to the menu, not to the ruler
        final SettingsForm settings = new SettingsForm(Host.start(), menu);
        // The second start is awaited through the instance field, because the new MIDlet was
        // passed straight to the constructor.
        Host.awaitEnd(HandymanRulerMidlet.instance);
        ((ChoiceGroup) settings.get(4)).setSelectedIndex(1, true);
        final Command back = (Command) Host.get(settings, "backCommand");
        assertEquals(Command.BACK, back.getCommandType());
        assertEquals("SettingsForm", Host.shows(new Runnable() {
            public void run() {
                settings.commandAction(back, settings);
            }
        }));
        // Choice 1 of the fifth item becomes language 1 once Back stores it, and screens built
        // later read this static.
        assertEquals(1, RulerSettings.language);

        // screens built afterwards speak German
        assertEquals("InfoScreenBuilder", select(menu, 2));
        assertTrue(text(menu.form).startsWith(ResourceManager.helpDe[0]));
        assertEquals("AboutForm", select(menu, 3));
        Form about = (Form) Host.registered();
        assertEquals("Über", about.getTitle());
        assertTrue(text(about).startsWith("HandymanRuler\n(C) 2011 Zalrizo\nver. 1.0.0\n"));

        // The home-page entry reaches the host's message listeners, and the address is checked as
        // the end of all the collected texts.
        final Vector shown = new Vector();
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                shown.addElement(text);
            }
        });
        menu.setSelectedIndex(4, true);
        menu.commandAction((Command) Host.get(menu, "selectCommand"), menu);
        assertTrue(shown.toString(), shown.toString().endsWith("http://vendor.example/PocketRuler/m/]"));
    }

    @Test
    public void vietnameseMenuTakesEnglishForTextsItsTableLacks() throws Exception {
        HandymanRulerMidlet m = Host.start();
        // The slot is set only for the constructor and reset at once, so later code runs in
        // English again.
        RulerSettings.language = 6;
        MainMenu menu = new MainMenu(m);
        RulerSettings.language = 0;
        Host.awaitEnd(m);
        assertEquals("Thoát", ((Command) Host.get(menu, "exitCommand")).getLabel());
        assertEquals("Ruler", menu.getString(0));
    }
}
