/*
 * Draws a full-screen new-message notice, an icon and a line of text on a configurable background
 * with two icon buttons along the bottom, and waits for the user to pick one. A worker thread
 * started in showNotify runs a frame loop of about 40 ms per frame. Each frame reads input state,
 * updates the text from the arrival count, repositions the button hit boxes and repaints. Soft-key
 * releases set action, which the loop acts on only after the first half second, while pointer
 * releases inside a hit box finish at once. finish stops the loop, after which the worker passes
 * the chosen button index to the listener; hiding the canvas stops the loop without a result.
 */
package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import unnamed.Countable;
import unnamed.ResultHandler;
import unnamed.SmsSession;

/**
 * Full-screen notification with two buttons; the index of the chosen
 * button is passed to the result handler when the view closes.
 */
public final class MessageNotificationCanvas extends GameCanvas implements Runnable, SmsSession, Countable {

    /**
     * Button codes index the buttons array and are the values reported to onResult.
     */
    private static final int LEFT_BUTTON_CODE = 0;
    private static final int RIGHT_BUTTON_CODE = 1;
    /**
     * Values held in action; 0 means no choice is pending.
     */
    private static final int LEFT_CHOSEN = 1;
    private static final int RIGHT_CHOSEN = 2;

    /**
     * The loop in run continues only while this still refers to the running thread, so nulling it
     * in hideNotify ends the loop.
     */
    private Thread thread = null;
    private ResultHandler listener;
    private boolean loaded = false, doRepaint;

    private long frameTime;
    private int width, height, stage, keyStates, lastKey, lastKeyPressed, action;
    private final static int pointerDown = 0, pointerUp = 1, pointerMove = 2;
    private boolean keyHeld;
    private byte keyboardState;
    private boolean finish = false;
    private int lastRepaint = 0;

    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
            Font.SIZE_LARGE);
    /**
     * One x, y, width, height entry per button code, refilled every frame by setHitBox.
     */
    private int[][] buttons = new int[][]{{0, 0, 0, 0}, {0, 0, 0, 0}};
    private int selection = 0;
    private Image newMessageIcon = null, iconRead = null, iconBack = null;
    private String mLine1 = "";
    private int count = 0;
    /**
     * These are compared against Math.abs of the reported key code, so a negative code from the
     * device matches the same value.
     */
    private static int rKey = 7, lKey = 6, fire = 5;

    public MessageNotificationCanvas(final SecureSMSMidlet controller, final ResultHandler listener) {
        super(false);
        this.listener = listener;
        setFullScreenMode(true);

        thread = new Thread(this);

        hasPointerEvents();
    }

    public final void keyPressed(int key) {
        key = Math.abs(key);

        lastKeyPressed = key;
    }

    public final void keyReleased(int key) {
        key = Math.abs(key);
        lastKey = key;

        if (key == lKey) {
            action = LEFT_CHOSEN;
        }

        if (key == rKey) {
            action = RIGHT_CHOSEN;
        }

        // Releasing fire or the 5 key clears lastKeyPressed, so keyHeld drops on the next frame.
        if (key == fire || key == KEY_NUM5) {
            lastKeyPressed = 0;
        }

    }

    protected final void pointerPressed(final int x, final int y) {
        handlePointer(pointerDown, x, y);
    }

    protected final void pointerReleased(final int x, final int y) {
        handlePointer(pointerUp, x, y);
    }

    protected final void pointerDragged(final int x, final int y) {
        handlePointer(pointerMove, x, y);
    }

    protected final void showNotify() {
        if (thread == null) {
            thread = new Thread(this);
        }
        // Resetting lastRepaint restarts the half-second window in which key actions are
        // discarded.
        lastRepaint = 0;
        thread.start();
    }

    protected final void hideNotify() {
        synchronized (this) {
            thread = null;
        }

    }

    protected final void sizeChanged(int width, int height) {
        return;
    }

    public final void run() {

        // Images load once, on the worker thread; setting stage to 1 switches paint from a plain
        // black screen to the notice.
        if (!loaded) {
            newMessageIcon = Strings.getImageByIndex(2);
            iconRead = Strings.getImageByIndex(8);
            iconBack = Strings.getImageByIndex(9);
            stage = 1;
            loaded = true;
        }

        doRepaint = true;
        action = 0;

        while (thread == Thread.currentThread() && doRepaint) {
            final long timeStart = System.currentTimeMillis();

            keyStates = getKeyStates();

            if ((lastKeyPressed == fire) || (lastKeyPressed == KEY_NUM5)) {
                keyHeld = true;
            } else {
                keyHeld = false;
            }

            switch (keyboardState) {
                case 0:
                    if (keyHeld) {
                        keyboardState = 1;
                    }
                    break;
                case 1:
                    if (!keyHeld) {
                        keyboardState = 0;
                    }
                    break;
            }

            // A count below 2 uses one fixed text; from 2 on, the count is placed between two
            // texts, so count 3 gives text 88, then "3", then text 89.
            if (count < 2) {
                mLine1 = Strings.getText(45);
            } else {
                mLine1 = Strings.getText(88) + count + Strings.getText(89);
            }

            // The hit boxes sit on the icons' bottom corners and use the width and height stored
            // by the most recent paint.
            setHitBox(LEFT_BUTTON_CODE, 0, (height - iconRead.getHeight()), iconRead.getWidth(),
                    iconRead.getHeight());
            setHitBox(RIGHT_BUTTON_CODE, (width - iconBack.getWidth()), (height - iconBack.getHeight()),
                    iconBack.getWidth(), iconBack.getHeight());

            long srcDuration = 40;

            // duration is the previous frame's length, and it is 0 on the first pass because
            // frameTime starts at 0.
            int duration = (int) frameTime;

            // ignore key actions during the first half second
            if (lastRepaint < 500) {
                lastRepaint += duration;
                // Releases during the window are cleared, not deferred; pointer taps skip this
                // gate because handlePointer calls finish directly.
                action = 0;
            } else {

                // Each branch clears action before finishing, so one release yields one result.
                if (action == LEFT_CHOSEN) {

                    action = 0;
                    finish(LEFT_BUTTON_CODE);
                }

                if (action == RIGHT_CHOSEN) {

                    action = 0;
                    finish(RIGHT_BUTTON_CODE);
                }

            }

            repaint();
            serviceRepaints();
            frameTime = (System.currentTimeMillis() - timeStart);

            // Example: a 15 ms frame waits the remaining 25 ms, while a 60 ms frame only yields.
            if (frameTime < srcDuration) {

                try {
                    frameTime = srcDuration - frameTime;

                    synchronized (this) {
                        this.wait(frameTime);
                    }
                } catch (final InterruptedException e) {
                    // Ignore
                }
            } else {
                Thread.yield();
            }

            // frameTime ends at no less than 40, so the half-second gate advances 40 ms per short
            // frame and by the real time for longer ones.
            frameTime = Math.max(srcDuration, frameTime);
        }

        // finish stays false when the loop ended because the thread reference was cleared, so
        // hiding the canvas reports nothing.
        if (finish) {
            // report the chosen button
            listener.onResult(selection);
        }

    }

    public final void paint(final Graphics g) {
        width = getWidth();
        height = getHeight();
        g.setClip(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());

        switch (stage) {
            case 1:
                drawSplash(g);
                break;
            default:
                break;
        }

    }

    private void drawSplash(final Graphics g) {
        /* Draw background in the configured colour
         */
        final int midX = width / 2;
        final int midY = height / 2;

        // Config.notificationColor is the index chosen in SettingsForm's colour list, so colors needs
        // an entry for each of its six options.
        g.setColor(ResponseCodes.colors[Config.notificationColor].red,
                ResponseCodes.colors[Config.notificationColor].green,
                ResponseCodes.colors[Config.notificationColor].blue);
        g.fillRect(0, 0, getWidth(), getHeight());


        // The icon is centred: on a 240-pixel-wide screen a 48-pixel-wide icon is drawn at x 96.
        g.drawImage(newMessageIcon, midX - (newMessageIcon.getWidth() / 2),
                midY - (newMessageIcon.getHeight() / 2), Graphics.TOP | Graphics.LEFT);

        /*
         * Draw the message text with a shadow below the image
         */
        String loadString = this.mLine1;

        int loadStringX = width / 2;
        // The text starts 2 px below the icon's bottom edge.
        int loadStringY = midY + (newMessageIcon.getHeight() / 2) + 2;
        g.setFont(font);
        g.setColor(0, 0, 0);
        g.drawString(loadString, loadStringX + 1,
                loadStringY + 1, Graphics.HCENTER
                | Graphics.TOP);
        g.setColor(255, 255, 255);
        g.drawString(loadString, loadStringX, loadStringY, Graphics.HCENTER
                | Graphics.TOP);
        g.drawImage(iconRead, 0,
                height - iconRead.getHeight(), Graphics.LEFT
                | Graphics.TOP);
        g.drawImage(iconBack,
                width - iconBack.getWidth(), height - iconBack.getHeight(),
                Graphics.LEFT | Graphics.TOP);

    }

    private void setHitBox(final int button, final int x, final int y, final int width, final int height) {
        buttons[button][0] = x;
        buttons[button][1] = y;
        buttons[button][2] = width;
        buttons[button][3] = height;
    }

    private boolean handlePointer(final int type, final int x, final int y) {
        if (type == pointerUp) {
            // Hit tests include the left and top edges but exclude the right and bottom ones. The
            // left button is tested first, so an overlap counts as left, and presses and drags
            // always return false.
            if (x >= buttons[LEFT_BUTTON_CODE][0] && y >= buttons[LEFT_BUTTON_CODE][1]
                    && x < (buttons[LEFT_BUTTON_CODE][0] + buttons[LEFT_BUTTON_CODE][2])
                    && y < (buttons[LEFT_BUTTON_CODE][1] + buttons[LEFT_BUTTON_CODE][3])) {
                finish(LEFT_BUTTON_CODE);
                return true;
            }

            if (x >= buttons[RIGHT_BUTTON_CODE][0] && y >= buttons[RIGHT_BUTTON_CODE][1]
                    && x < (buttons[RIGHT_BUTTON_CODE][0] + buttons[RIGHT_BUTTON_CODE][2])
                    && y < (buttons[RIGHT_BUTTON_CODE][1] + buttons[RIGHT_BUTTON_CODE][3])) {
                finish(RIGHT_BUTTON_CODE);
                return true;
            }
        }

        return false;
    }

    /**
     * run reads count every frame, so a message arriving while the notice is open changes its text
     * on the next repaint.
     */
    public final void onMessageArrived() {
        count++;
    }

    public final void onEvent(int eventId, Object event) {
    }

    public final int count() {
        return count;
    }

    public final void onShow() {
        // nothing to initialise
    }

    private void finish(final int status) {
        // Clearing doRepaint ends the frame loop at its next condition check; selection holds the
        // button code reported after the loop.
        finish = true;
        doRepaint = false;

        this.selection = status;

    }

    public final String getEndpoint() {
        return "MessageNotificationView";
    }
}
