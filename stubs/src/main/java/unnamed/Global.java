/*
 * STAND-IN, not the real thing: the licence status that 004_handymanruler (HandymanRuler) asks on
 * every ad display (AppDestroyer, AppDestroyerAlt). The authority behind it is not in this
 * project, so this stand-in always refuses: there is no key and no switch, and the app closes.
 */
package unnamed;

public final class Global {

	/** 0 would mean licensed; this always answers 1, so the app ends. */
	public static int isLicensed() {
		return 1;
	}
}
