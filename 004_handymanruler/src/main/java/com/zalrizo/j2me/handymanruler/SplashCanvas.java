/*
 * A full-screen splash that paints a screen-sized image on black. After about one second, or on
 * the first tap, it ends through finishSplash, which calls the MIDlet's onSplashFinish. A worker
 * thread started in showNotify runs a frame loop and adds each frame's time, at least 40 ms, to
 * elapsed. The loop stops when running is cleared or when hideNotify drops the thread reference.
 * paint also records the canvas size in RulerSettings.
 */
package com.zalrizo.j2me.handymanruler;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class SplashCanvas extends GameCanvas implements Runnable {
    private HandymanRulerMidlet midlet;
    private boolean started = false;
    private long elapsedMillis;

    private Thread thread = null;
    private int canvasWidth, canvasHeight;

    private int state;
    private int splashDuration;
    private int elapsed;

    private boolean running;

    private Graphics graphics;

    private Image background = null;

    static final int STATE_SPLASH = 1, STATE_EXITING = 2;


    /**
     * delay is not read; the duration is fixed.
     */
    public SplashCanvas(HandymanRulerMidlet midlet, int delay){
        super(false);
        this.midlet = midlet;
        this.splashDuration = 1000; // show splash for one second
        
        setFullScreenMode(true);

        // Created here but started only in showNotify.
        thread = new Thread(this);

        hasPointerEvents();
    }

    public final void keyRepeated(int keyCode){}

    public final void keyPressed(int keyCode){
        // ignore
    }

    public final void keyReleased(int keyCode){}

    protected final void pointerPressed(int x, int y){
        finishSplash();
    }

    protected final void pointerReleased(int x, int y){}
    protected final void pointerDragged(int x, int y){}

    protected final void showNotify(){
        // A thread cleared by hideNotify is recreated, so showing the canvas again restarts the
        // loop.
        if (thread == null){
            thread = new Thread(this);
        }
        thread.start();
    }

    protected final void hideNotify(){
        // Nulling thread makes the loop condition in run false at its next check.
        state = STATE_EXITING;
        synchronized(this) {
            thread = null;
        }
    }

    protected final void sizeChanged(int w, int h){
    }

    public final void stop(){
        hideNotify();
    }

    public final void run(){
        // started keeps a restarted thread from resetting state, and elapsed keeps its value, so
        // time already shown still counts.
        if (!started){
            state = STATE_SPLASH;
            started = true;
        }

        running = true;
        while (thread == Thread.currentThread() && running) {
            long initTime = System.currentTimeMillis();


            // The previous frame's time, which is 0 on the very first frame.
            int elapsedDiff = (int)elapsedMillis;

            switch (state){
                case STATE_SPLASH:
                    elapsed += elapsedDiff;
                    // Example: the first frame adds 0, and later ones add 40 each. elapsed reaches
                    // 1040 and passes 1000 on the 27th frame.
                    if(elapsed > splashDuration) {
                        // Clears running, so the loop ends after this frame's repaint.
                        finishSplash();
                    }
                break;
                case STATE_EXITING:
                    // A thread restarted after hideNotify finds STATE_EXITING and switches back to
                    // the splash here.
                    state = STATE_SPLASH;
                break;
            }

            repaint();
            serviceRepaints();

            elapsedMillis = System.currentTimeMillis() - initTime;
            if (elapsedMillis < 40L)
                try {
                    // Waits out the rest of the 40 ms budget; for example, a 15 ms frame waits 25
                    // ms.
                    elapsedMillis = 40L - elapsedMillis;
                    synchronized(this) {
                        wait(elapsedMillis);
                    }
                } catch (InterruptedException _ex) {
                }
            else{
                Thread.yield();
            }
            // At this point elapsedMillis holds either the wait time or the real frame time.
            // Taking the maximum with 40 counts a fast frame as 40 ms and a slow one, say 55 ms,
            // as 55.
            elapsedMillis = Math.max(40L, elapsedMillis);// count at least 40 ms per frame
        }
    }

    private void finishSplash(){
        running = false;
        midlet.onSplashFinish();
    }

    public final void paint(Graphics graphics) {
        this.graphics = graphics;
        

        canvasWidth = getWidth();
        canvasHeight = getHeight();

        // Records the screen size for RulerSettings.updateLayout, so it is set once the splash has
        // painted.
        RulerSettings.screenWidth = canvasWidth;
        RulerSettings.screenHeight = canvasHeight;

        graphics.setClip(0, 0, getWidth(), getHeight());

        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, getWidth(), getHeight());

        switch (state){
            case STATE_SPLASH:
                drawBackground();
            break;
            case STATE_EXITING:
            break;
        }
    }

    private void drawBackground(){
        // Reloads only when the width changes, as after a rotation; a change in height alone keeps
        // the old image.
        if (background == null || (background != null && background.getWidth()!=canvasWidth) ){
            background = ResourceManager.getSplashImage(canvasWidth, canvasHeight);
        }

        graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
