/*
 * Checks the main menu and the screens it opens without a connection. The tests have no fixed
 * order, so each begins with menu(), which brings back the main menu from wherever the last test
 * left off. The static menu is set at class start and updated when a test returns to it.
 */
package com.zalrizo.j2me.bluetoothgossip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

/** The main menu and the screens it opens that need no connection. */
public class MenuTest {
    private static MainMenu menu;

    @BeforeClass
    public static void toMainMenu() throws Exception {
        Phone.start();
        Phone.press("Back");
        menu = (MainMenu) Phone.waitFor(MainMenu.class);
    }

    private static MainMenu menu() throws Exception {
        MainMenu.refreshFrom(menu);
        return (MainMenu) Phone.waitFor(MainMenu.class);
    }

    @Test
    public void mainMenuListsItsRowsWithIconsAndExit() throws Exception {
        MainMenu menu = menu();
        // The row order gives the indexes used below: 2 predefined messages, 3 Help, 4 About, 5
        // full version, 6 home page.
        assertEquals("Main menu\nConnection\nSettings\nPredefined messages\nHelp\nAbout\nGet Full Version\nHome page\n",
                Phone.text(menu));
        for (int i = 0; i < menu.size(); i++) assertTrue(menu.getImage(i) != null);
        assertTrue(Phone.commands(menu).indexOf("Exit|") >= 0);
    }

    @Test
    public void helpShowsTheHelpText() throws Exception {
        menu();
        Phone.select(3, "Select");
        Form help = (Form) Phone.waitFor(Form.class);
        assertEquals("Help", help.getTitle());
        Phone.press("Back");
        menu = (MainMenu) Phone.waitFor(MainMenu.class);
    }

    @Test
    public void aboutShowsNameVendorAndVersion() throws Exception {
        menu();
        Phone.select(4, "Select");
        String about = Phone.text(Phone.waitFor(Form.class));
        assertTrue(about, about.startsWith("About\nTalkTalk\n(C) 2011 Zalrizo\nver. 1.0.0\n"));
    }

    @Test
    public void fullVersionAndHomePageAreHandedToThePlatform() throws Exception {
        menu();
        Phone.select(5, "Select");
        // Both rows hand a URL to the platform and the list stays current, so the second select
        // works on the same menu; Phone.messages collects what the host reports.
        Phone.select(6, "Select");
        String urls = Phone.messages.toString();
        assertTrue(urls, urls.indexOf("http://store.ovi.com/content/148302") >= 0);
        assertTrue(urls, urls.indexOf("http://vendor.example/app/m/") >= 0);
    }

    @Test
    public void anEditedPredefinedMessageIsKept() throws Exception {
        menu();
        Phone.select(2, "Select");
        Phone.waitFor(EditableStringList.class);
        // Edit on row 1 opens a TextBox with that message.
        Phone.select(1, "Edit");
        TextBox box = (TextBox) Phone.waitFor(TextBox.class);
        box.setString("See you at 5");
        Phone.press("OK");
        List list = (List) Phone.waitFor(EditableStringList.class);
        assertEquals("See you at 5", list.getString(1));
        assertEquals("See you at 5", Settings.predefinedMessages[1]);
        // Row 0 keeps its text; only the edited row changes.
        assertEquals("Empty", Settings.predefinedMessages[0]);
    }
}
