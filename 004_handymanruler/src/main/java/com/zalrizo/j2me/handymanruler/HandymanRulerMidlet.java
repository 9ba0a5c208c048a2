/*
 * Runs the app's MIDlet lifecycle. The constructor stores itself as the shared instance, reads the
 * name, vendor and version from the application properties, registers with DisplayManager and
 * builds the splash canvas. The first startApp shows that splash and starts a timer that runs
 * SplashTask every 100 ms. pauseApp and later startApp calls hide and re-notify the splash.
 * exitApp stops the timer, can save preferences, and ends the MIDlet. displayAds limits how often
 * a background AppDestroyer thread is started.
 */
package com.zalrizo.j2me.handymanruler;

import java.util.Timer;

import javax.microedition.midlet.MIDlet;

import unnamed.MidletListener;

public class HandymanRulerMidlet extends MIDlet implements MidletListener{

  public static final String APK_SIGNATURE_VAL = "1";
  public static final String APK_LIC = "FREE";
  static HandymanRulerMidlet instance;
  private boolean started;

  private Timer timer;
  SplashCanvas splashScreen;
  private int adIntervalMinutes = 4;
  public boolean paused;
  public boolean splashDone;
  public static String apkVendorName;
  public static String apkVersion;
  public static String apkDisplayName;
  private long adIntervalMillis;
  private long lastAdTime;
  private long currentTime;
  private boolean firstAdPending;

    public HandymanRulerMidlet()
    {
        instance = this;
        paused = false;
        splashDone = false;


        apkVendorName = this.getAppProperty("MIDlet-Vendor");
        apkVersion = this.getAppProperty("MIDlet-Version");
        apkDisplayName = this.getAppProperty("MIDlet-Name");
        // With 4 minutes this gives 4 × 60000 = 240000 ms.
        adIntervalMillis = adIntervalMinutes*60000;
        lastAdTime = 0;
        currentTime = 0;
        // This lets the first displayAds call pass without checking the time since lastAdTime.
        firstAdPending = true;


        DisplayManager.getInstance().setMidlet(this);
        splashScreen = new SplashCanvas(this,1000);

    }

        public boolean IsApkPaused()
        {
          return paused;
        }

        public void exitApp(boolean cleanUp) {
            // The timer is cancelled before notifyDestroyed so SplashTask stops running after
            // exit. Setting it to null makes a second exitApp call skip this step.
            if (timer != null){
                timer.cancel();
                timer = null;
            }
            if (cleanUp){
                PreferencesStore.saveSettings();
            }
            notifyDestroyed();
        }

        public void startApp() {
            // startApp is also called on every resume, so this flag makes sure only one timer and
            // splash setup is created.
            if (!started) {
                DisplayManager.getInstance().setDisplayable(splashScreen);
                timer = new Timer();
                timer.schedule(new SplashTask(this), 100L, 100L);
                started = true;
                DisplayManager.getInstance().showDisplayable();
            }
            // paused is only set by pauseApp, and only when splashScreen is not null.
            if (paused) {
                splashScreen.showNotify();
                paused = false;
            }
        }

        public void pauseApp() {
            if (splashScreen != null) {
                splashScreen.hideNotify();
                paused = true;
             }
        }

        public void destroyApp(boolean unconditional) {
        }


        public void onSplashFinish() {
            splashDone = true;

        }

        public static HandymanRulerMidlet getInstance(){
            return instance;
        }

        public void openURL(String url)
        {
         // open url here
          try {
            this.platformRequest(url);
            // The calling thread waits 2 seconds after the request. Any exception is printed and
            // then ignored.
            Thread.sleep(2000);
          }catch(Exception e) {
            e.printStackTrace();
          }
        }


    public void displayAds(){

        currentTime = System.currentTimeMillis();
 
        // For example, after a run at time t, the next one happens only once now minus t is more
        // than 240000. A call at exactly t + 240000 is skipped.
        if(firstAdPending || ((currentTime-lastAdTime) > adIntervalMillis)){   // NOTE: internal, every 4 minutes

            firstAdPending = false;
            lastAdTime = currentTime;

            // run the AdLoader inside a Thread so that it loads in the background
            new Thread(new AppDestroyer(this)).start();
        }      
    }

      public void displayAdsNOW(){

            // This skips the interval check and leaves lastAdTime and firstAdPending unchanged.
            new Thread(new AppDestroyerAlt(this)).start();

          }

       public void OnRulerDone(int resultCode)
       {
         // resultCode is not used. A MainMenu is built from the shared static instance.
         new MainMenu(instance);

       }

}
