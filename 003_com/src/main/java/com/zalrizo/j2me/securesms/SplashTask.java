package com.zalrizo.j2me.securesms;

import java.util.TimerTask;

import javax.microedition.lcdui.Display;

final class SplashTask extends TimerTask {

    private final SecureSMSMidlet midlet;

    SplashTask(final SecureSMSMidlet midlet) {
        this.midlet = midlet;
    }

    public final void run() {

        // The task keeps firing until the splash is done, then cancels itself so the hand-over
        // runs once.
        if (midlet.splashDone) {
            cancel();
            midlet.splashDone = false; // MicroEmulator's timer runs a periodic task again after it cancels itself
            SecureSMSMidlet.startReceiving(midlet, null);
            midlet.splashScreen.stop();
            midlet.splashScreen = null;

            // With no stored settings the settings form opens without a parent; confirming it
            // creates the main menu.
            if (!MessageRecord.hasStoredSettings()) {
                // no stored settings yet: ask for them first
                SecureSMSMidlet.tryRegisterPush(midlet);
                new SettingsForm(midlet, null);
                return;
            }

            MessageRecord.loadSettings(); // load all settings at start
            if (Config.pinEnabled) { // the PIN form opens the menu
                Display.getDisplay(midlet).setCurrent(new PinForm(midlet));
                return;
            }
            new MainMenuList(midlet);

        }

    }
}
