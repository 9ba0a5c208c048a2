package com.zalrizo.j2me.puzlik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.microemu.DisplayAccess;
import org.microemu.EmulatorContext;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs PuzlikMidlet in MicroEmulator (in this JVM, 360x640 touch screen), sends it pointer and key
 * events through the host and reads the game's state.
 */
final class Game {

    static final String MIDLET = "com.zalrizo.j2me.puzlik.PuzlikMidlet";
    static final String JAD = "src/main/resources/META-INF/MANIFEST.MF";

    /** Starts the host with the MIDlet and waits for the main menu. */
    static void start() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "360", "640",
                MIDLET, "--propertiesjad", JAD});
        awaitMenu();
    }

    /** Starts the MIDlet again in the same host, as after a restart; RMS is kept. */
    static void restart() throws Exception {
        Object common = MIDletBridge.getMicroEmulator();
        Method m = common.getClass().getDeclaredMethod("startMidlet", Class.class, MIDletAccess.class);
        m.setAccessible(true);
        m.invoke(common, PuzlikMidlet.class, MIDletBridge.getMIDletAccess());
        awaitMenu();
    }

    static void awaitMenu() throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (PuzlikMidlet.getInstance() != null && PuzlikMidlet.getInstance().canva != null
                    && controller() != null && !flag(controller(), "loading") && scene() instanceof SplashScene
                    && ((Integer) get(scene(), "currentMode")).intValue() == 0) {
                return;
            }
            Thread.sleep(20);
        }
        fail("the main menu did not show");
    }

    static GameController controller() throws Exception {
        return (GameController) get(PuzlikMidlet.getInstance().canva, "logic");
    }

    static Object scene() throws Exception {
        return get(controller(), "scene");
    }

    static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    static int num(Object o, String name) throws Exception {
        return ((Integer) get(o, name)).intValue();
    }

    static boolean flag(Object o, String name) throws Exception {
        return ((Boolean) get(o, name)).booleanValue();
    }

    /** Waits until the int field of the current scene (or of "controller." or "canvas.") has the value. */
    static void await(String field, int value) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        int now = 0;
        while (System.currentTimeMillis() < end) {
            Object o = field.startsWith("controller.") ? controller()
                    : field.startsWith("canvas.") ? PuzlikMidlet.getInstance().canva : scene();
            now = num(o, field.substring(field.indexOf('.') + 1));
            if (now == value) {
                return;
            }
            Thread.sleep(20);
        }
        assertEquals(field, value, now);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(PuzlikMidlet.getInstance()).getDisplayAccess();
    }

    /** The colour (0xRRGGBB) of the screen pixel at x, y as last painted. */
    static int pixel(int x, int y) throws Exception {
        int[] rgb = new int[1];
        ((EmulatorContext) get(MIDletBridge.getMicroEmulator(), "emulatorContext")).getDisplayComponent()
                .getDisplayImage().getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    static void tap(int x, int y) throws Exception {
        display().pointerPressed(x, y);
        Thread.sleep(150);
        display().pointerReleased(x, y);
        Thread.sleep(200);
    }

    static void drag(int x, int y, int x2, int y2) throws Exception {
        display().pointerPressed(x, y);
        Thread.sleep(150);
        display().pointerDragged((x + x2) / 2, (y + y2) / 2);
        Thread.sleep(100);
        display().pointerDragged(x2, y2);
        Thread.sleep(100);
        display().pointerReleased(x2, y2);
        Thread.sleep(150);
    }

    static void key(int code) throws Exception {
        display().keyPressed(code);
        display().keyReleased(code);
        Thread.sleep(150);
    }

    /** Taps the middle of menu item i of the current SplashScene mode. */
    static void tapItem(int i) throws Exception {
        Object s = scene();
        tap(((int[]) get(s, "itemX"))[i] + ((int[]) get(s, "itemWidth"))[i] / 2,
                ((int[]) get(s, "itemY"))[i] + ((int[]) get(s, "itemHeight"))[i] / 2);
    }

    /** Taps the middle of PuzzleGame sprite i (0 picture, 1 exit, 4 yes, 5 no). */
    static void tapSprite(int i) throws Exception {
        Object s = scene();
        tap(((int[]) get(s, "spriteX"))[i] + ((int[]) get(s, "spriteW"))[i] / 2,
                ((int[]) get(s, "spriteY"))[i] + ((int[]) get(s, "spriteH"))[i] / 2);
    }

    /** From the main menu: theme pick, one letter as the name, confirm; waits for the stage intro. */
    static void newGame(int theme) throws Exception {
        tapItem(0);
        await("currentMode", 4);
        tapItem(theme);
        await("currentMode", 5);
        tapItem(0);
        tapItem(38);
        await("controller.state", 3);
        await("state", 2);
    }

    /** Stage intro tap, whole picture tap, then waits for the reveal to end. */
    static void reveal() throws Exception {
        tap(180, 300);
        await("state", 3);
        tap(180, 300);
        await("state", 6);
    }

    static int[][] grid() throws Exception {
        return (int[][]) get(scene(), "boardGrid");
    }

    /** Drags the tile that belongs in cell c there from wherever it is; waits until it settles. */
    static void home(int c) throws Exception {
        int[][] g = grid();
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 6; row++) {
                if (g[col][row] == c) {
                    drag(col * 90 + 45, 10 + row * 90 + 45, c % 4 * 90 + 45, 10 + c / 4 * 90 + 45);
                }
            }
        }
        long end = System.currentTimeMillis() + 10000;
        while (moving() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    static boolean moving() throws Exception {
        boolean[] m = (boolean[]) get(scene(), "tileMoving");
        boolean[] l = (boolean[]) get(scene(), "tileLocked");
        for (int i = 0; i < m.length; i++) {
            if (m[i] || l[i]) {
                return true;
            }
        }
        return flag(scene(), "tileDragging");
    }

    /** Puts every tile home; returns the number of swaps. */
    static int solve() throws Exception {
        int swaps = 0;
        for (int c = 0; c < 24; c++) {
            if (grid()[c % 4][c / 4] != c) {
                home(c);
                swaps++;
            }
        }
        return swaps;
    }
}
