package com.zalrizo.j2me.handymanruler;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenLicenceRefusesAndMidletEnds() throws Exception {
        HandymanRulerMidlet m = Host.start();
        assertTrue(Host.registered() instanceof SplashCanvas);
        Host.awaitEnd(m);
        // the splash ran its second and painted its picture; the refused check returned before it was
        // stopped, so no settings form or ruler was built
        assertTrue(m.splashDone);
        assertTrue(RulerSettings.screenWidth > 0);
        assertNotNull(Host.get(m.splashScreen, "background"));
        assertNotNull(m.splashScreen);
        assertSame(m.splashScreen, Host.registered());
    }
}
