/*
 * Pauses the MIDlet through the host and checks that the canvas stays in state 2 even after
 * startApp. Only a tap brings back state 1, after which the menu answers again.
 */
package com.zalrizo.j2me.puzlik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class PauseTest {

    @Test
    public void pauseShowsThePauseScreenAndATapResumes() throws Exception {
        Game.start();
        GameCanvas canvas = PuzlikMidlet.getInstance().canva;
        MIDletAccess host = MIDletBridge.getMIDletAccess(PuzlikMidlet.getInstance());
        host.pauseApp();
        assertEquals(2, canvas.getState());
        host.startApp();
        // The wait shows that startApp alone does not leave state 2.
        Thread.sleep(500);
        assertEquals(2, canvas.getState());
        Game.tap(180, 300);
        Game.await("canvas.state", 1);
        // the menu answers again
        Game.tapItem(1);
        Game.await("currentMode", 3);
    }
}
