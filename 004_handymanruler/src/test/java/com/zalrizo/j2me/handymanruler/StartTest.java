package com.zalrizo.j2me.handymanruler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenLicenceRefusesAndMidletEnds() throws Exception {
        HandymanRulerMidlet m = Host.start();
        assertTrue(Host.registered() instanceof SplashCanvas);
        assertFalse(m.splashDone);
        Host.awaitEnd(m);
        // the splash ran its second and painted; the refused check returned before it was
        // stopped, so no settings form or ruler was built
        assertTrue(m.splashDone);
        assertTrue(RulerSettings.screenWidth > 0);
        assertNotNull(m.splashScreen);
        assertSame(m.splashScreen, Host.registered());
    }
}
