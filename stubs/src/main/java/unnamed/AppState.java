/*
 * STAND-IN, not the real thing: the hook of the ad SDK that 002_com (TalkTalk) calls ("IASDK" in
 * its log line). The SDK is not rebuilt here: nothing is shown, and both calls answer 0, so the
 * app goes on and never exits through it.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public final class AppState {

	/** Called once after the splash; non-zero would end the app. */
	public static byte start(MIDlet midlet) {
		return 0;
	}

	/** Called when ads may be shown; non-zero would end the app. */
	public static byte exitRequested() {
		return 0;
	}
}
