/*
 * Runs in name order against one emulated app: t1 starts it fresh and checks that saved settings
 * come back after a restart, t2 checks that Exit saves them, and t3 pauses and resumes it during
 * the splash. Settings.nick is set to "unsaved" before each restart, so a matching nick afterwards
 * can only have been loaded from storage.
 */
package com.zalrizo.j2me.bluetoothgossip;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

/** The settings of a first run, saved and loaded at the next start; Exit saves too. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FirstRunTest {

    private static void setNick(Form settings, String nick) {
        // Item 2 must be the Nick field; the label check fails early if the form's layout changes.
        TextField field = (TextField) settings.get(2);
        assertEquals("Nick", field.getLabel());
        field.setString(nick);
    }

    @Test
    public void t1_firstRunSettingsAreSavedAndLoadedAtTheNextStart() throws Exception {
        // On a first run the screen after the splash is Settings.
        Form settings = (Form) Phone.start();
        assertEquals("Settings", settings.getTitle());
        setNick(settings, "Ann");
        Phone.press("Save");
        Phone.waitFor(Alert.class, 5000, "Settings have been saved");
        Settings.nick = "unsaved";
        Phone.restart();
        Phone.waitFor(MainMenu.class);
        assertEquals("Ann", Settings.nick);
    }

    @Test
    public void t2_exitSavesTheSettings() throws Exception {
        // Row 1 of the main menu is Settings.
        Phone.select(1, "Select");
        setNick((Form) Phone.waitFor(SettingsForm.class), "Zed");
        // Back without Save, so only the Exit below can store the nick.
        Phone.press("Back");
        Phone.waitFor(MainMenu.class);
        Phone.press("Exit");
        Settings.nick = "unsaved";
        Phone.restart();
        Phone.waitFor(MainMenu.class);
        assertEquals("Zed", Settings.nick);
    }

    @Test
    public void t3_aCallDuringTheSplashPausesTheAppAndItResumes() throws Exception {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        Phone.midlet = TalkTalkMIDlet.instance;
        // Polls every 20 ms, about 4 s in all, for the splash of the new launch.
        for (int i = 0; !(Phone.current() instanceof SplashCanvas); i++) {
            if (i > 200) throw new AssertionError("no splash");
            Thread.sleep(20);
        }
        Form call = new Form("call");
        Display.getDisplay(Phone.midlet).setCurrent(call);
        for (int i = 0; Phone.current() != call; i++) {
            if (i > 200) throw new AssertionError("no call");
            Thread.sleep(20);
        }
        MIDletAccess app = MIDletBridge.getMIDletAccess(Phone.midlet);
        // pauseApp and startApp are called here as the platform would call them.
        app.pauseApp();
        // the platform shows the splash again and startApp restarts it as well
        app.startApp();
        Phone.waitFor(MainMenu.class);
    }
}
