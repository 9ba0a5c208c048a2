/*
 * Runs the game on a full-screen canvas. A background thread, started when the canvas is shown,
 * loads two images and builds a GameController on its first run. It then loops: it calls the
 * controller's update, forces a repaint, and paces each frame to at least 40 ms. Key and pointer
 * callbacks record the last pointer position and action and pass the event on to the controller.
 * paint stores the Graphics it receives, so the drawing methods the controller calls during render
 * act on it. Hiding the canvas sets state 2 and clears gameThread, which ends the loop; after the
 * canvas is shown again, a pointer release resumes play. Screens 640 pixels or wider get a
 * portrait-mode message and no updates.
 */
package com.zalrizo.j2me.puzlik;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Placeable;
import unnamed.Sized;
import unnamed.Weighted;

public final class GameCanvas extends javax.microedition.lcdui.game.GameCanvas
        implements Sized, Placeable, Weighted, Renderer, Runnable {

    // 0 before initialization, 1 while running, 2 after the canvas was hidden
    private int state;
    /**
     * Used only by exitGame.
     */
    private PuzlikMidlet midlet;
    private boolean initialized;
    /**
     * Milliseconds of the previous frame, passed to update and to the hint timer. It is 0 for the
     * first frame and at least 40 after that.
     */
    private long frameTime;
    /**
     * The loop runs only while this is the current thread, so hideNotify stops it by setting this
     * to null under the same lock the loop waits on.
     */
    private Thread gameThread;
    /**
     * 0 for a press, 1 for a release and 2 for a drag; the controller reads it through
     * pointerAction().
     */
    private int pointerAction;
    private int pointerX;
    private int pointerY;
    /**
     * False while the screen is 640 or more wide; the loop then only sleeps in 500 ms steps.
     */
    private boolean active;
    private int width;
    private int height;
    private Image pauseImage;
    private GameController logic;
    /**
     * Set by a pointer release and consumed in state 2 to resume. showNotify and the inactive
     * branch clear it, so taps made at those times do not resume later.
     */
    private boolean released;
    private Image hintImage;
    /**
     * Cleared on press and set on release; the hint count-down advances only while it is set.
     */
    private boolean pressed;
    /**
     * Hint animation frames left: 6 after a press, down to 0. The frame drawn is 6 - hintFrames.
     */
    private int hintFrames;
    /**
     * Sums frame times after a release and is reset only on a press. Once it passes 100 ms,
     * hintFrames drops once per frame; at 40 ms frames that starts on the third frame.
     */
    private int hintTimer;
    private boolean running;
    private Font currentFont;
    private Graphics graphics;
    private Color currentColor;

    /**
     * Passing false does not suppress key events, so keyPressed and keyReleased receive them. The
     * thread created here is started by showNotify.
     */
    public GameCanvas(PuzlikMidlet puzlikMidlet) {
        super(false);
        state = 0;
        initialized = false;
        gameThread = null;
        pointerAction = 0;
        pointerX = 0;
        pointerY = 0;
        active = true;
        released = false;
        pressed = false;
        hintFrames = 0;
        hintTimer = 0;
        midlet = puzlikMidlet;
        setFullScreenMode(true);
        gameThread = new Thread(this);
        hasPointerEvents();
    }

    /**
     * Repeats are ignored, so holding a key sends one press only.
     */
    public final void keyRepeated(int i) {
    }

    public final void keyPressed(int i) {
        onKey(-1, i);
    }

    public final void keyReleased(int i) {
        // -1 marks a press and -2 a release, so a key steps the volume once, on its press.
        onKey(-2, i);
    }

    protected final void pointerPressed(int i, int j) {
        // Set before onPointer so that the controller, reading pointerAction(), sees a press.
        pointerAction = 0;
        pointerX = i;
        pointerY = j;
        onPointer(this, i, j);
        // Restarts the hint on the pressed spot. It stays on its first frame until the release
        // sets pressed.
        pressed = false;
        hintFrames = 6;
        hintTimer = 0;
    }

    /**
     * pointerAction and released are set before onPointer, so the controller sees a release.
     */
    protected final void pointerReleased(int i, int j) {
        pointerAction = 1;
        pointerX = i;
        pointerY = j;
        released = true;
        onPointer(this, i, j);
        pressed = true;
    }

    /**
     * Forwarded in any state, unlike onPointer, which only forwards in state 1.
     */
    protected final void pointerDragged(int i, int j) {
        pointerAction = 2;
        pointerX = i;
        pointerY = j;
        onDrag(i, j);
    }

    protected final void showNotify() {
        // A Thread can be started only once; hideNotify drops the old one, so a fresh one is made
        // here after each hide.
        if (gameThread == null) {
            gameThread = new Thread(this);
        }
        released = false;
        gameThread.start();
    }

    /**
     * Music is suspended here and resumed when a release moves state 2 back to 1.
     */
    protected final void hideNotify() {
        state = 2;
        synchronized (this) {
            gameThread = null;
        }
        if (logic != null) {
            logic.suspendMusic();
        }
    }

    protected final void sizeChanged(int i, int j) {
    }

    public final void run() {
        // Runs once, so showing the canvas again keeps the same controller, images and state.
        // Image 2 is drawn as a six-frame hint strip and image 3 as the centred pause picture.
        if (!initialized) {
            hintImage = ResourceLoader.loadImageByIndex(2);
            pauseImage = ResourceLoader.loadImageByIndex(3);
            logic = new GameController(this, null);
            hintFrames = 0;
            state = 1;
            initialized = true;
        }
        running = true;
        while (gameThread == Thread.currentThread() && running) {
            if (active) {
                long l = System.currentTimeMillis();
                // Elapsed time of the previous frame, in milliseconds.
                int i = (int) frameTime;
                switch (state) {
                    case 2:
                        // a tap after the canvas was hidden resumes the game
                        if (released) {
                            released = false;
                            state = 1;
                            if (logic != null) {
                                logic.resumeMusic();
                            }
                        }
                        break;

                    case 1:
                        if (logic != null) {
                            logic.update(i);
                        }
                        break;
                }
                if (Settings.hintsEnabled && hintImage != null
                        && hintFrames > 0) {
                    if (pressed) {
                        hintTimer += i;
                        if (hintTimer > 100) {
                            hintFrames--;
                        }
                    }
                }
                // serviceRepaints makes paint finish on this thread before the frame is timed, so
                // frameTime includes drawing.
                repaint();
                serviceRepaints();
                frameTime = System.currentTimeMillis() - l;
                // keep at least 40 ms per frame
                if (frameTime < 40L) {
                    try {
                        // A 15 ms frame waits 25 ms; frameTime becomes 25 here and then 40 through
                        // the max below. A 55 ms frame only yields and keeps 55.
                        frameTime = 40L - frameTime;
                        synchronized (this) {
                            wait(frameTime);
                        }
                    } catch (InterruptedException _ex) {
                    }
                } else {
                    Thread.yield();
                }
                frameTime = Math.max(40L, frameTime);
            } else {
                try {
                    synchronized (this) {
                        wait(500L);
                    }
                } catch (InterruptedException _ex) {
                }
                // Taps made on the landscape message are dropped so they cannot resume play later.
                released = false;
            }
        }
    }

    public final void paint(Graphics g) {
        graphics = g;
        width = getWidth();
        height = getHeight();
        // Published on every paint for other classes; they hold 0 until the first paint.
        GameConstants.viewWidth = width;
        GameConstants.viewHeight = height;
        ScreenSize.height = height;
        ScreenSize.width = width;
        g.setClip(0, 0, getWidth(), getHeight());
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (width >= 640) {
            active = false;
            Offset font = new Offset(0, 0, 1, null);
            fillRect(GameConstants.colorBlack, new Rect(0, 0,
                    ScreenSize.width, ScreenSize.height, (byte) 0));
            setColor(GameConstants.colorWhite);
            setFont(font);
            String s = "The game is designed only for portrait screen mode.";
            Frame textSize;
            int lineHeight = (textSize = measureText(s)).textHeight;
            // Centres the two-line block: with height 360 and line height 20, the top is (360 -
            // 40) / 2 = 160 and the second line starts at 180.
            int top = (ScreenSize.height - lineHeight * 2) / 2;
            drawTextAt(new Point(
                    (ScreenSize.width - textSize.textWidth) / 2, top), s);
            s = "Please switch the display to portrait mode.";
            textSize = measureText(s);
            drawTextAt(new Point((ScreenSize.width - textSize.textWidth) / 2, top
                    + lineHeight), "Please switch the display to portrait mode.");
        } else {
            active = true;
            // The controller draws only in state 1; in state 2 the pause picture is centred
            // instead.
            if (state == 1 && logic != null) {
                logic.render(this);
            }
            if (state == 2) {
                int x = (ScreenSize.width - pauseImage.getWidth()) / 2;
                int y = (ScreenSize.height - pauseImage.getHeight()) / 2;
                fillRect(GameConstants.colorClear, new Rect(0, 0,
                        ScreenSize.width, ScreenSize.height, (byte) 0));
                drawImageAt(new Point(x, y), pauseImage);
            }
            // pointerY stays 0 until the first pointer event, so no hint shows before a touch.
            if (Settings.hintsEnabled && hintImage != null && pointerY > 0
                    && hintFrames > 0) {
                // The strip holds six equal frames side by side. For a 300-wide strip, frameWidth
                // is 50 and frame 2 is source x 100 to 150, centred on the pointer.
                int frame = 6 - hintFrames;
                int frameWidth = hintImage.getWidth() / 6;
                int frameHeight = hintImage.getHeight();
                int left;
                int right = (left = pointerX - frameWidth / 2) + frameWidth;
                int top;
                int bottom = (top = pointerY - hintImage.getHeight() / 2)
                        + frameHeight;
                Rect _cliprect = new Rect(left, top, right, bottom, (byte) 0);
                Rect _srcrect = new Rect(frame * frameWidth, 0, frame * frameWidth + frameWidth,
                        frameHeight, (byte) 0);
                drawImageInRect(_cliprect, hintImage, _srcrect);
            }
        }
    }

    /**
     * Hands exit to the midlet.
     */
    public final void exitGame() {
        midlet.exitMIDlet();
    }

    /**
     * 0 before initialization, 1 while running, 2 after the canvas was hidden.
     */
    public final int getState() {
        return state;
    }

    public final int pointerAction() {
        return pointerAction;
    }

    /**
     * Forwards only in state 1 with a controller; the result is true either way.
     */
    public final boolean onPointer(Sized event, int x, int y) {
        if (logic != null && state == 1) {
            logic.onPointer(event, x, y);
        }
        return true;
    }

    public final boolean onDrag(int x, int y) {
        if (logic != null) {
            return logic.onDrag(x, y);
        }
        return true;
    }

    public final boolean onKey(int action, int keyCode) {
        if (logic != null) {
            return logic.onKey(action, keyCode);
        }
        return true;
    }

    public final void drawImageAt(Point _pt, Image image) {
        // The clip is reset because drawImageInRect narrows it.
        graphics.setClip(0, 0, getWidth(), getHeight());
        graphics.drawImage(image, _pt.posX, _pt.posY, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The clip is set to the target rectangle, and the image is shifted so the source rectangle's
     * top-left lands on the target's. With target left 75 and source left 100, the image is drawn
     * at x -25.
     */
    public final void drawImageInRect(Rect _cliprect, Image image,
            Rect _srcrect) {
        graphics.setClip(_cliprect.left, _cliprect.top, _cliprect
                .getWidth(), _cliprect.getHeight());
        graphics.drawImage(image, _cliprect.left - _srcrect.left,
                _cliprect.top - _srcrect.top, Graphics.TOP | Graphics.LEFT);
    }

    public final void setColor(Color _col) {
        currentColor = _col;
    }

    public final void fillRect(Color _col, Rect _rect) {
        graphics.setClip(0, 0, getWidth(), getHeight());
        graphics.setColor(_col.red, _col.green, _col.blue);
        graphics
                .fillRect(_rect.left, _rect.top, _rect.getWidth(), _rect
                        .getHeight());
    }

    public final void drawRect(Color _col, Rect _rect) {
        graphics.setClip(0, 0, getWidth(), getHeight());
        graphics.setColor(_col.red, _col.green, _col.blue);
        graphics
                .drawRect(_rect.left, _rect.top, _rect.getWidth(), _rect
                        .getHeight());
    }

    public final void drawTextAt(Point _pt, String s) {
        graphics.setClip(0, 0, getWidth(), getHeight());
        // currentColor must have been set by setColor first.
        graphics.setColor(currentColor.red, currentColor.green,
                currentColor.blue);
        graphics.drawString(s, _pt.posX, _pt.posY, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Passes j as the scan length, l as y, and i1 and j1 as width and height to drawRGB at x 0,
     * with alpha processing on.
     */
    public final void drawPixels(int ai[], int i, int j, int k, int l, int i1,
            int j1) {
        graphics.setClip(0, 0, getWidth(), getHeight());
        graphics.drawRGB(ai, 0, j, 0, l, i1, j1, true);
    }

    /**
     * setFont maps size 0 to 2 onto small to large and style 0 to 3 onto plain, italic, bold and
     * underlined, always with the proportional face.
     */
    public final void setFont(Offset offset) {
        // Other values give medium and plain.
        int i = Font.SIZE_MEDIUM;
        switch (offset.size) {
            case 0:
                i = Font.SIZE_SMALL;
                break;

            case 1:
                i = Font.SIZE_MEDIUM;
                break;

            case 2:
                i = Font.SIZE_LARGE;
                break;
        }
        int j = Font.STYLE_PLAIN;
        switch (offset.style) {
            case 0:
                j = Font.STYLE_PLAIN;
                break;

            case 1:
                j = Font.STYLE_ITALIC;
                break;

            case 2:
                j = Font.STYLE_BOLD;
                break;

            case 3:
                j = Font.STYLE_UNDERLINED;
                break;
        }
        // Stored so that getFont and measureText use the same font the Graphics draws with.
        currentFont = Font.getFont(Font.FACE_PROPORTIONAL, j, i);
        graphics.setFont(currentFont);
    }

    public final Font getFont() {
        return currentFont;
    }

    public final Frame measureText(String s) {
        Frame size = new Frame();
        // Needs a font set by setFont.
        size.textWidth = currentFont.stringWidth(s);
        size.textHeight = currentFont.getHeight();
        return size;
    }
}
