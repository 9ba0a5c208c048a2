package com.zalrizo.j2me.handymanruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SavedSettingsTest {

    @Test
    public void exitSavesSettingsAndSavedStartLoadsThemIntoRulerThatLeadsToMenu() throws Exception {
        HandymanRulerMidlet m = Host.start();
        MainMenu menu = new MainMenu(m);
        Host.awaitEnd(m);
        // inch, silver on blue, 60 mm, English, as the settings form leaves them
        RulerSettings.lengthUnit = 1;
        RulerSettings.textColorIndex = 2;
        RulerSettings.backgroundColorIndex = 4;
        RulerSettings.language = 0;
        RulerSettings.rulerLength = 60f;
        menu.commandAction((Command) Host.get(menu, "exitCommand"), menu);
        RecordStore rs = RecordStore.openRecordStore("pocket_ruler", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
        rs.closeRecordStore();
        assertEquals(1, in.readInt());
        assertEquals(2, in.readInt());
        assertEquals(4, in.readInt());
        assertEquals(0, in.readInt());
        assertEquals(60f, in.readFloat(), 0f);

        // the next start, past the licence check, finds them: SplashTask's second path
        RulerSettings.lengthUnit = 0;
        RulerSettings.textColorIndex = 0;
        RulerSettings.backgroundColorIndex = 1;
        RulerSettings.rulerLength = 45.5f;
        HandymanRulerMidlet next = Host.start();
        RulerSettings.updateLayout();
        assertTrue(PreferencesStore.hasSavedSettings());
        PreferencesStore.loadSettings();
        RulerCanvas ruler = new RulerCanvas(next, next);
        Host.awaitInput(ruler);
        Host.Recorder g = new Host.Recorder();
        ruler.paint(g);
        // black, then the blue background, then the silver scale
        assertEquals(0x0000FF, ((Integer) g.colors.elementAt(1)).intValue());
        assertEquals(0xAEBAC6, ((Integer) g.colors.elementAt(2)).intValue());
        // the large read-out, drawn just before the small mm one, is in inch
        String large = (String) g.strings.elementAt(g.strings.indexOf(g.find(" mm")) - 1);
        assertTrue(large.endsWith(" inch"));

        // the left soft key leaves the ruler for the menu, whose ad call ends the MIDlet
        Host.key(next, -6, 100);
        Host.awaitEnd(next);
        assertTrue(Host.registered() instanceof MainMenu);
    }
}
