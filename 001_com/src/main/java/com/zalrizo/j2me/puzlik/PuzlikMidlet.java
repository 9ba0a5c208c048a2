package com.zalrizo.j2me.puzlik;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The platform constructs this MIDlet and drives it through startApp, pauseApp and destroyApp; the
 * constructor builds the display and the canvas.
 */
public class PuzlikMidlet extends MIDlet {

  /**
   Display class is responsible for managing what's written on the device's screen
   the Display class is accessible via the static method getDisplay()
   */
  public Display display;

  /**
   Singleton
   @see #getInstance
   */
  private static PuzlikMidlet instance;

  /**
   @see #startApp
   */
  public GameCanvas canva;

  private static String vendor;
  private static String version;
  private static String appName;

  /**
    Flag for paused state
   */
  public boolean paused;

  /**
   Singleton constructor
   */
  public PuzlikMidlet() {
    // Set first, so getInstance works once the platform has constructed the MIDlet. Before that it
    // returns null.
    this.instance = this;
    // getAppProperty gives null for a missing attribute; the getters below return "" instead.
    vendor = getAppProperty("MIDlet-Vendor");
    version = getAppProperty("MIDlet-Version");
    appName = getAppProperty("MIDlet-Name");
    this.display = Display.getDisplay(this);
    this.canva = new GameCanvas(this);

  }

  public boolean playVibration(int nDuration) {
    return this.display.vibrate(nDuration);
  }

  /**
   MIDP method
   */
  public void destroyApp(boolean unconditional) {
  }

  //====================================================================================================================
  // game MIDlet life cycle
  //====================================================================================================================

  /**
   Singleton implementation
   @see #display
   @see #instance
   @see #canva
   @see #paused
   @return instance
   */
  public static PuzlikMidlet getInstance() {
    return instance;
  }

  public String getVendorName() {
    if (vendor != null) {
      return vendor;
    }
    return "";
  }

  public String getAppName() {
    if (appName != null) {
      return appName;
    }
    return "";
  }

  public String getAppVersion() {
    if (version != null) {
      return version;
    }
    return "";
  }

  /**
    Calls destroyApp(false) and notifyDestroyed()
   */
  public void exitMIDlet() {
    // The platform does not call destroyApp after notifyDestroyed, so cleanup must run first.
    destroyApp(false);
    notifyDestroyed();
  }

  /**
   MIDP method
   */
  public void startApp() {
    this.display = Display.getDisplay(this);
    if (this.display.getCurrent() != canva) this.display.setCurrent(canva);
    // startApp also runs on first launch; showNotify is sent only when returning from pauseApp.
    if (paused) {
      canva.showNotify();
      paused = false;
    }
  }


  /**
   MIDP method
   */
  public void pauseApp() {
    canva.hideNotify();
    paused = true;
  }

}
