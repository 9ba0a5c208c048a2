/*
 * Opens the settings, help, about and home-page rows of one phone, started once for the whole
 * class. A shared helper opens a row, reads the page title and every item's text, and presses
 * text(8) to go back. The language test switches to language 1 and then back to 0, so the menu
 * labels the other tests expect stay the same.
 */
package com.zalrizo.j2me.securesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

/** The menu's settings, help, about and home-page rows; each test starts and ends at the menu. */
public class MenuPagesTest {

    /**
     * Shared by every test, because the phone is started only once per class.
     */
    private static MainMenuList menu;

    @BeforeClass
    public static void start() throws Exception {
        menu = Phone.menu();
    }

    /**
     * Returns the title, a bar, then the items' texts joined with nothing between them. Every item
     * must be a StringItem, or the cast fails.
     */
    private static String page(int row) throws Exception {
        Phone.choose(menu, row, Phone.text(5));
        Form page = (Form) Phone.await(Form.class);
        StringBuffer text = new StringBuffer(page.getTitle()).append('|');
        for (int i = 0; i < page.size(); i++) {
            text.append(((StringItem) page.get(i)).getText());
        }
        Phone.press(page, Phone.text(8));
        Phone.await(MainMenuList.class);
        return text.toString();
    }

    @Test
    public void languageChangeRelabelsTheMenu() throws Exception {
        String english = menu.getString(0);
        String select = Phone.text(5); // the menu's commands keep their language
        // Row 4 opens the settings form, whose item 3 picks the language. Pressing text(8)
        // afterwards is enough for Config.language to become 1.
        Phone.choose(menu, 4, select);
        SettingsForm settings = (SettingsForm) Phone.await(SettingsForm.class);
        ((ChoiceGroup) settings.get(3)).setSelectedIndex(1, true);
        Phone.press(settings, Phone.text(8));
        Phone.await(MainMenuList.class);
        assertEquals(1, Config.language);
        // Phone.text(11) is read after the switch, so it is in the new language. It must differ
        // from the old row 0 and match the new one; row 7 now reads text(19).
        assertFalse(english.equals(Phone.text(11)));
        assertEquals(Phone.text(11), menu.getString(0));
        assertEquals(Phone.text(19), menu.getString(7));
        Phone.choose(menu, 4, select);
        settings = (SettingsForm) Phone.await(SettingsForm.class);
        ((ChoiceGroup) settings.get(3)).setSelectedIndex(0, true);
        Phone.press(settings, Phone.text(8));
        Phone.await(MainMenuList.class);
        assertEquals(english, menu.getString(0));
    }

    @Test
    public void helpShowsTheHelpText() throws Exception {
        assertTrue(page(5).startsWith(Phone.text(15) + "|Permissions\nApplication needs"));
    }

    @Test
    public void aboutShowsNameVendorVersionAndDescription() throws Exception {
        // The about page is fixed text: the title, then name, vendor line, version and text(2),
        // with no separators added by the helper.
        assertEquals(Phone.text(14) + "|SecureSMS\n(C) 2012 Zalrizo\nver. 1.0.0\n" + Phone.text(2), page(6));
    }

    @Test
    public void homePageIsOpened() throws Exception {
        // Row 7 opens no screen. The only sign of it is the URL the MIDlet hands to the phone,
        // which Phone.requests records.
        Phone.choose(menu, 7, Phone.text(5));
        Phone.waitUntil("the home page", new Callable() {
            public Object call() {
                return Boolean.valueOf(Phone.requests.contains("http://vendor.example/SecureSMS/m/"));
            }
        });
    }
}
