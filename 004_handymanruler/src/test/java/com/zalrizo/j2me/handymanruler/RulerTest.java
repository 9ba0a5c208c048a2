package com.zalrizo.j2me.handymanruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RulerTest {

    @Test
    public void keysAndTapMoveIndicatorReadoutsFollowFireStartsImmediateAdTask() throws Exception {
        HandymanRulerMidlet m = Host.start();
        RulerSettings.updateLayout();
        RulerCanvas ruler = new RulerCanvas(m, m);
        Host.awaitInput(ruler);
        // portrait 176x220: down moves the indicator down
        int before = Host.num(ruler, "scrollOffset");
        Host.key(m, ruler.getKeyCode(Canvas.DOWN), 400);
        int after = Host.num(ruler, "scrollOffset");
        assertTrue(after > before);
        Host.display(m).pointerPressed(50, 60);
        for (int i = 0; i < 100 && Host.num(ruler, "scrollOffset") != 60; i++) {
            Thread.sleep(20);
        }
        assertEquals(60, Host.num(ruler, "scrollOffset"));

        // read-outs: 61 px of 220 px over 45.5 mm
        Host.Recorder g = new Host.Recorder();
        ruler.paint(g);
        float mm = Float.parseFloat(g.find(" mm").substring(0, 5));
        float inch = Float.parseFloat(g.find(" inch").substring(0, 5));
        assertEquals(61 * 45.5f / 220, mm, 0.01f);
        assertEquals(mm / 25.4f, inch, 0.001f);

        // fire ('5') starts the immediate ad task, whose licence stand-in ends the MIDlet
        assertFalse(Host.ended(m));
        Host.key(m, Canvas.KEY_NUM5, 100);
        Host.awaitEnd(m);
    }

    @Test
    public void menuButtonLeadsToMainMenu() throws Exception {
        HandymanRulerMidlet m = Host.start();
        RulerSettings.updateLayout();
        RulerCanvas ruler = new RulerCanvas(m, m);
        Host.awaitInput(ruler);
        Host.display(m).pointerPressed(2, 218);
        Host.display(m).pointerReleased(2, 218);
        // the menu shows itself and asks for an ad: the licence stand-in ends the MIDlet
        Host.awaitEnd(m);
        assertTrue(Host.registered() instanceof MainMenu);
        assertSame(m, ((MainMenu) Host.registered()).midlet);
    }
}
