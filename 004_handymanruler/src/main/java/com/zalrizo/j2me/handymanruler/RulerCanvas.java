/*
 * Shows a full-screen ruler along the longer side of the screen, with a movable indicator line and
 * readouts of its position in millimetres and inches. A worker thread started by showNotify polls
 * the keys about every 40 ms and turns them into indicator scrolling, an exit or an ad request,
 * then repaints and waits for the paint. paint draws from the shared RulerSettings and stores the
 * canvas size and the button boxes, which the loop and the pointer handler then read. Touch
 * presses and drags move the indicator directly, and releases over the drawn buttons exit or show
 * ads. Exiting stops the loop, which then reports to the listener through OnRulerDone(0).
 */
package com.zalrizo.j2me.handymanruler;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.MidletListener;

/**
 * RulerCanvas draws the ruler scale and its indicator to the Display.
 * A thread handles the input and repaints the canvas about every 40 ms.
 */
public final class RulerCanvas extends GameCanvas implements Runnable {

    /**
     * Raw key code treated as fire; like the two fields below, it is compared with the absolute
     * value of the reported key code.
     */
    private static int keyFire = 5;

    /**
     * Releasing this code sets action 1, which makes the loop end the ruler.
     */
    private static int keyConfirm = 6;

    /**
     * Releasing this code sets action 2, which the loop only clears.
     */
    private static int keyCancel = 7;

    private HandymanRulerMidlet midlet;

    /**
     * The loop runs only while this field refers to the running thread, so setting it to null in
     * hideNotify stops the loop.
     */
    private Thread thread = null;

    /**
     * Receives OnRulerDone(0) once a loop ended by finish() has exited.
     */
    private MidletListener listener;

    private boolean initialized = false;

    /**
     * Duration of the previous frame in ms, at least 40 after the first frame; the loop adds it to
     * elapsed.
     */
    private long frameTime;

    /**
     * Written by paint and read by run to pick the orientation and scale length; both stay 0 until
     * the first paint.
     */
    private int width;

    private int height;

    /**
     * paint draws the ruler only when this is 1, which run sets on its first start; until then the
     * screen is plain black.
     */
    private int state;

    private int keyStates;

    private int keyCode;

    /**
     * Absolute code of the last key pressed; it is only compared with the fire codes and is
     * cleared only when a fire key is released.
     */
    private int lastKey;

    /**
     * 1 for confirm, 2 for cancel and 0 for none; set on key release, then read and cleared by the
     * loop.
     */
    private int action;

    /**
     * True only in the frame where fire goes from up to down, because it is cleared at the start
     * of every frame and by resetInput.
     */
    private static boolean adRequested;

    /**
     * One of the ACTION_ constants, or 0 for none, recomputed every frame from the key states.
     */
    private int gameAction;

    private boolean firePressed;

    /**
     * 0 while fire is up and 1 from its press until its release, so one held press requests ads
     * only once.
     */
    private byte fireState;

    /**
     * Makes the loop centre the indicator once, on the first frame whose scale length is known.
     */
    private boolean firstFrame = true;

    /**
     * Set by finish so the loop calls the listener after it exits; a loop stopped by hideNotify
     * leaves it false and reports nothing.
     */
    private boolean finished = false;

    private Font smallFont;

    private Font largeBoldFont;

    private Font smallBoldFont;

    private Font largeFont;

    /** Touch regions of the exit and ads buttons: x, y, width, height. */
    private int[][] regions = { { 0,0,0,0 }, { 0,0,0,0 } } ;

    /**
     * Cleared by finish so the loop ends at its next check.
     */
    private boolean running;

    /**
     * LANDSCAPE or PORTRAIT; starts as PORTRAIT and changes only when width and height differ.
     */
    private int orientation;

    /**
     * Length in pixels of the longer side, within which the indicator position wraps; 0 until
     * paint has stored the size.
     */
    private int scaleLength;

    /**
     * Indicator position in pixels along the scale: x in landscape, y in portrait.
     */
    private int scrollOffset;

    private RulerColor rulerColor;

    /**
     * Milliseconds counted since the canvas was last shown; input is ignored until this reaches
     * 500.
     */
    private int elapsed;

    public RulerCanvas(HandymanRulerMidlet m, MidletListener l)
    {
        // false keeps key events flowing to keyPressed and keyReleased, which the fire, confirm
        // and cancel handling needs alongside getKeyStates polling.
        super(false);
        this.smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.largeBoldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        this.smallBoldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        this.largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);

        new RulerColor(0,0,0); // Black
        this.orientation = RulerCanvas.PORTRAIT;
        this.scaleLength = 0;
        this.scrollOffset = 0;
        this.rulerColor = RulerSettings.rulerColor;
        this.elapsed = 0;

        this.midlet = m;
        this.listener = l;
        this.setFullScreenMode(true);
        // Only created here; showNotify starts it when the canvas becomes visible.
        this.thread = new Thread(this);

        if (this.hasPointerEvents()) {
        }
        DisplayManager.getInstance().setDisplayable(this);
        Display.getDisplay(m).setCurrent(this);
    }

    /** Remembers the last pressed key; the fire key is cleared again in {@link #keyReleased(int)}.
     *
     * @param key
     */
    public final void keyPressed(int key) {
        // Negative codes are folded to positive, so a reported -6 matches keyConfirm just as 6
        // does.
        this.lastKey = Math.abs(key);
    }

    /**
     * Actions are raised on release rather than on press, so a held key triggers them once; the
     * loop reads and clears action.
     */
    public final void keyReleased(int key) {
        this.keyCode = Math.abs(key);
        if (this.keyCode == keyConfirm) {
            this.action = 1;
        }

        if (this.keyCode == keyCancel) {
            this.action = 2;
        }

        if (this.keyCode == keyFire || this.keyCode == Canvas.KEY_NUM5) { // Center key
            // Ends the held fire state, so fireState can return to 0 and a later press can request
            // ads again.
            this.lastKey = 0;
        }
    }

    /**
     * Drops a pending confirm or cancel and any ad request; the loop calls this during the 500 ms
     * guard and after acting on input.
     */
    private void resetInput() {
        this.action = 0;
        adRequested = false;
    }

    protected final void pointerPressed(int x, int y) {
        this.handlePointer(POINTER_DOWN, x, y);
    }

    protected final void pointerReleased(int x, int y) {
        this.handlePointer(POINTER_UP, x, y);
    }

    protected final void pointerDragged(int x, int y) {
        this.handlePointer(POINTER_MOVE, x, y);
    }

    /**
     * A new thread is needed after hideNotify because a thread can be started only once; resetting
     * elapsed restarts the 500 ms input guard on every show.
     */
    protected final void showNotify() {
        if (this.thread == null) {
            this.thread = new Thread(this);
        }
        this.elapsed = 0;
        this.thread.start();
    }

    /**
     * Nulling the field makes the loop condition fail at its next check, stopping the thread
     * without finish, so no OnRulerDone call follows.
     */
    protected final void hideNotify() {
        synchronized(this) {
            this.thread = null;
        }
    }

    /**
     * Size changes are picked up by paint, which rereads getWidth and getHeight on every call.
     */
    protected final void sizeChanged(int width, int height)
    {

    }

    public final void run()
    {
        // state is set only on the first start; a restart after hideNotify keeps it.
        if (!this.initialized) {
            this.state = 1;
            this.initialized = true;
        }
        this.running = true;
        this.resetInput();
        while (this.thread == Thread.currentThread() && this.running) {
            long start = System.currentTimeMillis();
            // Both are reset every frame so they reflect only this frame's input.
            this.gameAction = 0;
            adRequested = false;
            this.keyStates = this.getKeyStates();
            // When several directions are held, the first in this order wins even if the
            // orientation ignores it, e.g. up plus right in landscape scrolls nothing.
            if ((this.keyStates & GameCanvas.UP_PRESSED) != 0) {
                this.gameAction = ACTION_UP;
            } else if ((this.keyStates & GameCanvas.DOWN_PRESSED) != 0) {
                this.gameAction = ACTION_DOWN;
            } else if ((this.keyStates & GameCanvas.RIGHT_PRESSED) != 0) {
                this.gameAction = ACTION_RIGHT;
            } else if ((this.keyStates & GameCanvas.LEFT_PRESSED) != 0) {
                this.gameAction = ACTION_LEFT;
            }
            // firePressed follows lastKey, which holds a fire code from its press until
            // keyReleased clears it.
            if (this.lastKey == keyFire || this.lastKey == Canvas.KEY_NUM5) {
                this.firePressed = true;
            } else {
                this.firePressed = false;
            }
            // Request ads only once per press of the fire key
            switch (this.fireState) {
            case 0:
                if (this.firePressed) {
                    adRequested = true;
                    this.fireState = 1;
                }
                break;
            case 1:
                if (!this.firePressed) {
                    this.fireState = 0;
                }
                break;
            default:
                break;
            }
            // When width equals height, the previous orientation and scale length are kept.
            if (this.width > this.height) {
                this.orientation = RulerCanvas.LANDSCAPE;
                this.scaleLength = this.width;
            } else if (this.height > this.width) {
                this.orientation = RulerCanvas.PORTRAIT;
                this.scaleLength = this.height;
            }
            // Wrap the indicator around the ends of the scale
            if (this.scrollOffset >= this.scaleLength) {
                // With scaleLength 320, an offset of 320 becomes 0 and -1 becomes 319; while
                // scaleLength is still 0, any offset is reset to 0.
                this.scrollOffset = 0;
            } else if (this.scrollOffset < 0) {
                this.scrollOffset = scaleLength - 1;
            }
            // Waits for the frame that sees the size paint stored.
            if (this.firstFrame && this.scaleLength > 0) {
                this.firstFrame = false;
                // Example: a 240x320 portrait screen starts the indicator at y = 160.
                this.scrollOffset = this.scaleLength / 2;
            }
            // frameMs is the previous frame's time; with 40 ms frames elapsed goes 0, 40, ... 480,
            // 520, so roughly the first dozen frames discard all input.
            int frameMs = (int)this.frameTime;
            if (this.elapsed < 500) {
                this.elapsed += frameMs;
                this.resetInput();
            } else if (adRequested) {
                this.resetInput();
                this.midlet.displayAdsNOW();
            } else {
                // finish only ends the loop at its next check, so the rest of this frame,
                // including scrolling and one more repaint, still runs.
                if (this.action == 1) {
                    this.resetInput();
                    this.finish();
                }
                if (this.action == 2) {
                    this.resetInput();
                }
                // One pixel per frame while the key is held, about 25 pixels per second at 40 ms
                // frames.
                if (this.gameAction != 0) {
                    if (this.orientation == LANDSCAPE) {
                        if (this.gameAction == ACTION_LEFT) {
                            this.scroll(-1);
                        } else if (this.gameAction == ACTION_RIGHT) {
                            this.scroll(1);
                        }
                    } else {
                        if (this.gameAction == ACTION_UP) {
                            this.scroll(-1);
                        } else if (this.gameAction == ACTION_DOWN) {
                            this.scroll(1);
                        }
                    }

                }
            }
            // serviceRepaints blocks until paint has run, so width, height and the button boxes
            // are current for the next frame.
            this.repaint();
            serviceRepaints();
            this.frameTime = System.currentTimeMillis() - start;
            // Example: a 15 ms frame waits 25 ms on this object's monitor, which wait requires to
            // be held.
            if (this.frameTime < 40L) {
                try {
                    this.frameTime = 40L - this.frameTime;
                    synchronized (this) {
                        this.wait(this.frameTime);
                    }
                } catch (InterruptedException e) {
                }
            } else {
                Thread.yield();
            }
            // Example: after a 15 ms frame frameTime holds the 25 ms wait and becomes 40; a 70 ms
            // frame keeps 70, so elapsed follows real time.
            this.frameTime = Math.max(40L, this.frameTime);
        }
        // Only a loop ended by finish reports, always with result code 0.
        if (this.finished) {
            this.listener.OnRulerDone(0);
        }
    }

    /**
     * Every call stores the size for run and clears to black; only in state 1 does it draw the
     * background, scale, indicator, readouts and buttons, recording the button boxes as it goes.
     */
    public final void paint(Graphics gg)
    {
        this.width = this.getWidth();
        this.height = this.getHeight();
        gg.setClip(0, 0, this.getWidth(), this.getHeight());
        gg.setColor(0, 0, 0);
        gg.fillRect(0, 0, this.getWidth(), this.getHeight());
        if (this.state == 1) {
            // The colour indices from RulerSettings must lie within ColorPalette.palette.
            RulerColor backgroundColor = ColorPalette.palette[RulerSettings.backgroundColorIndex];
            gg.setColor(backgroundColor.red, backgroundColor.green, backgroundColor.blue);
            gg.fillRect(0, 0, this.getWidth(), this.getHeight());
            gg.setFont(this.smallFont);
            RulerColor textColor = ColorPalette.palette[RulerSettings.textColorIndex];
            gg.setColor(textColor.red, textColor.green, textColor.blue);
            // Length unit 0 draws the millimetre scale and the mm readout, other values the inch
            // scale.
            if (RulerSettings.lengthUnit == 0) {
                if (this.orientation == RulerCanvas.LANDSCAPE) {
                    // Only every second step draws, so ticks are width / rulerLength pixels apart,
                    // one per mm. Example: width 240, rulerLength 60 gives space 2.0, a tick every
                    // 4 px, and every tenth tick at 40 px is long and labelled 1 (one cm); every
                    // fifth tick is half length.
                    float space = (this.width / (RulerCanvas.getUnitScale() * 2.0f));
                    int c = 0;
                    int line = 0;
                    int unit = 1;
                    for (float f = 0.0f; (int) f < this.width; f += space) {
                        if (c % 2 == 0 && c > 0) {
                            line++;
                            int length = RulerSettings.quarterThickness;
                            if (line % 10 == 0) {
                                length = RulerSettings.rulerThickness;
                                // TOP|RIGHT anchored at (f, length) puts the label's right edge on
                                // the tick, just below its end.
                                gg.drawString(String.valueOf(unit), (int) f, length, Graphics.TOP | Graphics.RIGHT);
                                unit++;
                            } else if (line % 5 == 0) {
                                length = RulerSettings.halfThickness;
                            }
                            gg.drawLine((int) f, 0, (int) f, length);
                        }
                        c++;
                    }
                } else {
                    // Same spacing along the height, with ticks growing inward from the right
                    // edge.
                    float space = (this.height / (RulerCanvas.getUnitScale() * 2.0f));
                    int c = 0;
                    int line = 0;
                    int unit = 1;
                    for (float f = 0.0f; (int) f < this.height; f += space) {
                        if (c % 2 == 0 && c > 0) {
                            line++;
                            int length = RulerSettings.quarterThickness;
                            if (line % 10 == 0) {
                                length = RulerSettings.rulerThickness;
                                // BOTTOM|HCENTER centres the label on the inner end of the tick
                                // and places it above the tick line.
                                gg.drawString(String.valueOf(unit), this.width - length, (int) f, Graphics.BOTTOM | Graphics.HCENTER);
                                unit++;
                            } else if (line % 5 == 0) {
                                length = RulerSettings.halfThickness;
                            }
                            gg.drawLine(this.width - length, (int) f, this.width, (int) f);
                        }
                        c++;
                    }
                }
            } else {
                if (this.orientation == RulerCanvas.LANDSCAPE) {
                    // Here getUnitScale is the length in inches, so ticks are 1/16 inch apart.
                    // Example: rulerLength 50.8 and width 256 give unitScale 2.0, space 4, a tick
                    // every 8 px and a labelled inch every 16 ticks (128 px); every 8th tick is
                    // half-inch length, every 4th quarter-inch length, and the rest are
                    // quarterThickness / 2.
                    float space = (this.width / (RulerCanvas.getUnitScale() * 2.0f)) / 16.0f;
                    int c = 0;
                    int line = 0;
                    int unit = 1;
                    for (float f = 0.0f; (int) f < this.width; f += space) {
                        if (c % 2 == 0 && c > 0) {
                            line++;
                            int length = RulerSettings.quarterThickness / 2;
                            if (line % 16 == 0) {
                                length = RulerSettings.rulerThickness;
                                gg.drawString(String.valueOf(unit), (int) f, length, Graphics.TOP | Graphics.RIGHT);
                                unit++;
                            } else if (line % 8 == 0) {
                                length = RulerSettings.halfThickness;
                            } else if (line % 4 == 0) {
                                length = RulerSettings.halfThickness / 2;
                            }
                            gg.drawLine((int) f, 0, (int) f, length);
                        }
                        c++;
                    }
                } else {
                    // Same sixteenth-inch pattern along the height.
                    float space = (this.height / (RulerCanvas.getUnitScale() * 2.0f)) / 16.0f;
                    int c = 0;
                    int line = 0;
                    int unit = 1;
                    for (float f = 0.0f; (int) f < this.height; f += space) {
                        if (c % 2 == 0 && c > 0) {
                            line++;
                            int length = RulerSettings.quarterThickness / 2;
                            if (line % 16 == 0) {
                                length = RulerSettings.rulerThickness;
                                gg.drawString(String.valueOf(unit), this.width - length, (int) f, Graphics.BOTTOM | Graphics.HCENTER);
                                unit++;
                            } else if (line % 8 == 0) {
                                length = RulerSettings.halfThickness;
                            } else if (line % 4 == 0) {
                                length = RulerSettings.halfThickness / 2;
                            }
                            gg.drawLine(this.width - length, (int) f, this.width, (int) f);
                        }
                        c++;
                    }
                }
            }
            // Paint the indicator line
            gg.setColor(this.rulerColor.red, this.rulerColor.green, this.rulerColor.blue);
            if (this.orientation == RulerCanvas.LANDSCAPE) {
                gg.drawLine(this.scrollOffset, 0, this.scrollOffset, this.height);
            } else {
                gg.drawLine(0, this.scrollOffset, this.width, this.scrollOffset);
            }
            // Show the indicator position in mm and in inch

            float oneUnit;
            if (this.orientation == RulerCanvas.LANDSCAPE) {
                // rulerLength is in millimetres whatever the unit, so oneUnit is pixels per mm
                // along the scale.
                oneUnit = this.width / RulerSettings.rulerLength;
            } else {
                oneUnit = this.height / RulerSettings.rulerLength;
            }
            // The +1 makes pixel 0 read as one pixel's length. Example: width 240, rulerLength 60
            // gives 4 px per mm, and offset 119 reads 120 / 4 = 30.0 mm.
            float scrollMM = (this.scrollOffset + 1) / oneUnit;
            String mm = String.valueOf(scrollMM);
            // Cuts the text rather than rounding it, e.g. 1.1811023 becomes 1.181.
            if (mm.length() > 5) {
                mm = mm.substring(0, 5);
            }
            // Example: 30.0 mm / 25.4 is about 1.1811 inch.
            float scrollINCH = scrollMM / 25.4f;
            String inch = String.valueOf(scrollINCH);
            if (inch.length() > 5) {
                inch = inch.substring(0, 5);
            }
            textColor = ColorPalette.palette[RulerSettings.textColorIndex];
            gg.setColor(textColor.red, textColor.green, textColor.blue);
            String mmText = mm + " mm";
            String inchText = inch + " inch";
            // The large readout uses the chosen unit; the two small lines below always show both.
            String indicatorText = RulerSettings.lengthUnit == 0 ? mmText : inchText;
            int indicatorHeight = this.largeBoldFont.getHeight();
            // Landscape centres the text; portrait ends it at width / 2, e.g. width 240 and text
            // width 100 give left 20.
            int indicatorLeft = orientation == LANDSCAPE ? (this.width - this.largeBoldFont.stringWidth(indicatorText)) / 2 : (this.width / 2 - this.largeBoldFont.stringWidth(indicatorText));
            int indicatorTop = (this.height - indicatorHeight) / 2;
            gg.setFont(this.largeBoldFont);
            gg.drawString(indicatorText, indicatorLeft, indicatorTop, Graphics.TOP | Graphics.LEFT);

            int smallIndicatorHeight = this.smallBoldFont.getHeight();
            int smallIndicatorLeft = 5;
            // In landscape the two small lines are centred vertically; in portrait they sit at the
            // top-left corner.
            int smallIndicatorTop = this.orientation == RulerCanvas.LANDSCAPE ? (this.height - (smallIndicatorHeight * 2)) / 2 : 5;

            gg.setFont(this.smallBoldFont);
            gg.drawString(mmText, smallIndicatorLeft, smallIndicatorTop, Graphics.TOP | Graphics.LEFT);
            gg.drawString(inchText, smallIndicatorLeft, smallIndicatorTop + smallIndicatorHeight, Graphics.TOP | Graphics.LEFT);

            // Place exit and ads buttons at the bottom
            String exit = ResourceManager.getLocalizedText(33);
            String ads = ResourceManager.getLocalizedText(34);
            gg.setFont(this.largeFont);
            int buttonHeight = this.largeFont.getHeight();
            RulerColor inverseColor = ColorPalette.palette[RulerSettings.backgroundColorIndex];
            // Inverts each channel within 0..255, e.g. 0x40 becomes 0xBF and 255 becomes 0.
            int invert_R = ~inverseColor.red & 0xff;
            int invert_G = ~inverseColor.green & 0xff;
            int invert_B = ~inverseColor.blue & 0xff;
            int exitWidth = this.largeFont.stringWidth(exit);
            int exitLeft = 0;
            int exitTop = this.height - buttonHeight;
            // The box is recomputed on every paint, so handlePointer always tests the latest
            // layout.
            this.setRegion(0, exitLeft, exitTop, exitWidth, buttonHeight);
            // A black copy offset one pixel down and right acts as a shadow under the
            // inverted-colour text.
            gg.setColor(0, 0, 0);
            gg.drawString(exit, exitLeft + 1, exitTop + 1, Graphics.TOP | Graphics.LEFT);
            gg.setColor(invert_R, invert_G, invert_B);
            gg.drawString(exit, exitLeft, exitTop, Graphics.TOP | Graphics.LEFT);
            int adsWidth = this.largeFont.stringWidth(ads);
            // Centred horizontally on the same bottom row as the exit button.
            int adsLeft = (this.width - adsWidth) / 2;
            int adsTop = this.height - buttonHeight;
            this.setRegion(1, adsLeft, adsTop, adsWidth, buttonHeight);
            gg.setColor(0, 0, 0);
            gg.drawString(ads, adsLeft + 1, adsTop + 1, Graphics.TOP | Graphics.LEFT);
            gg.setColor(invert_R, invert_G, invert_B);
            gg.drawString(ads, adsLeft, adsTop, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Stores x, y, width and height for index 0 (exit) or 1 (ads).
     */
    private void setRegion(int index, int x, int y, int width, int height) {
        int[] arr = regions[index];
        arr[0] = x;
        arr[1] = y;
        arr[2] = width;
        arr[3] = height;
    }

    /**
     * No bounds check here; the loop wraps the offset at the start of the next frame.
     */
    private void scroll(int amount) {
        this.scrollOffset += amount;
    }

    /**
     * Only releases are tested against the buttons, exit first; presses and drags set the
     * indicator to the touch coordinate, so pressing a button also moves the indicator.
     */
    private void handlePointer(int type, int x, int y)
    {
        if (type == POINTER_UP) {
            // Half-open box; before the first paint it has zero size, so nothing matches.
            if (x >= regions[0][0] && y >= regions[0][1] && x < regions[0][0] + regions[0][2] && y < regions[0][1] + regions[0][3]) {
                this.finish();
                return;
            }
            // Right and bottom edges of the ads region are included.
            if (x >= regions[1][0] && y >= regions[1][1] && x <= regions[1][0] + regions[1][2] && y <= regions[1][1] + regions[1][3]) {
                this.midlet.displayAds();
                return;
            }
        }
        if (type == POINTER_DOWN || type == POINTER_MOVE) {
                // Coordinates past the scale length are wrapped by the loop on its next frame.
                this.scrollOffset = this.orientation == RulerCanvas.LANDSCAPE ? x : y;
        }
    }

    private final static int LANDSCAPE = 0;

    private final static int PORTRAIT = 1;

    private final static int POINTER_DOWN = 0;

    private final static int POINTER_UP = 1;

    private final static int POINTER_MOVE = 2;

    /**
     * Negative so they never equal 0, which gameAction uses for no direction.
     */
    private final static int ACTION_UP = -1;

    private final static int ACTION_DOWN = -2;

    private final static int ACTION_RIGHT = -3;

    private final static int ACTION_LEFT = -4;

    /**
     * Number of display units along the scale: rulerLength in mm, or rulerLength / 25.4 in inches,
     * e.g. 76.2 gives 3.0.
     */
    private static float getUnitScale() {
        float scale;
        if (RulerSettings.lengthUnit == 0) {
            scale = RulerSettings.rulerLength;
        } else {
            scale = RulerSettings.rulerLength / 25.4f;
        }
        return scale;
    }

    /**
     * Called from both the loop and the pointer handler; it only sets flags, and the exit and the
     * listener call happen in run.
     */
    private void finish()
    {
        this.finished = true;
        this.running = false;
    }

}
