package com.zalrizo.j2me.handymanruler;

import java.util.TimerTask;

import unnamed.LicenseCheck;

final class SplashTask extends TimerTask {

	private final HandymanRulerMidlet midlet;

	SplashTask(HandymanRulerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void run() {
		if (midlet.splashDone) {

			cancel();
			
			try {
				byte status;
				
				// exit the application when the check does not pass
				if ((status = LicenseCheck.check(midlet)) != 0) {
					midlet.destroyApp(true);
					midlet.notifyDestroyed();
					return;
				}
			} catch (Throwable t) {}			
			
			midlet.splashScreen.stop();
			midlet.splashScreen = null;
			RulerSettings.updateLayout();

			if (!PreferencesStore.hasSavedSettings()) {
				// nothing saved yet: show the settings form first
				new SettingsForm (midlet, null);
			}
			else {
				PreferencesStore.loadSettings(); 
				new RulerCanvas (midlet, midlet);
			}
		}
	}
}
