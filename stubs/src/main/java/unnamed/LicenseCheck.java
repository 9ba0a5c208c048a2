/*
 * STAND-IN, not the real thing: the licence check that 004_handymanruler (HandymanRuler) runs once
 * its splash is over (SplashTask). The authority behind it is not in this project, so this
 * stand-in always refuses: there is no key and no switch, and the app shows its splash and closes.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public final class LicenseCheck {

	/** 0 would let the app go on; this always answers 1, so the app ends. */
	public static byte check(MIDlet midlet) {
		return 1;
	}
}
