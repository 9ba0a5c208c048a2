/*
 * Holds shared static game values: the view size published by paint, numeric codes for states and
 * directions, scores, lives and time limits, volume tables, sound and music file names, and common
 * colours. All of them are set in one static initializer. Settings and Scene extend this class, so
 * its values are set before theirs.
 */
package com.zalrizo.j2me.puzlik;

public class GameConstants {

    public static int maxScore;
    /**
     * Both are 0 until GameCanvas.paint writes the screen size.
     */
    static int viewWidth;
    static int viewHeight;
    public static int stateNone;
    public static int stateIntro;
    public static int statePlaying;
    public static int statePaused;
    public static int stateWon;
    public static int dirUp;
    public static int dirDown;
    public static int dirLeft;
    public static int dirRight;
    public static int initialDirection;
    public static int initialSpeed;
    public static int SOUND_COUNT;
    public static int MUSIC_COUNT;
    private static int fullPercent;
    public static int MAX_VOLUME;
    public static int minAlpha;
    public static int pointsSmall;
    public static int lives;
    public static int pointsLarge;
    public static int stagesPerTheme;
    public static int timeLimitShort;
    public static int timeLimitMedium;
    public static int timeLimitLong;
    static int startIndex;
    public static int[] soundVolumePercents;
    public static int[] musicVolumePercents;
    public static Color shadowColor;
    public static Color highlightColor;
    static String[] soundMimeTypes;
    static String[] soundFileNames;
    static String[] musicFileNames;
    public static final Color colorBlack;
    public static final Color colorWhite;
    static Color colorClear;

    static {
        maxScore = 5000;
        viewWidth = 0;
        viewHeight = 0;
        stateNone = 0;
        stateIntro = 1;
        statePlaying = 2;
        statePaused = 3;
        stateWon = 4;
        dirUp = 0;
        dirDown = 1;
        dirLeft = 2;
        dirRight = 3;
        initialDirection = GameConstants.dirDown;
        // Takes the value of dirDown, which is 1.
        initialSpeed = GameConstants.dirDown;
        SOUND_COUNT = 4;
        MUSIC_COUNT = 2;
        // Must be set before soundVolumePercents, which copies it into each of its six slots.
        fullPercent = 100;
        MAX_VOLUME = 100;
        minAlpha = 0;
        pointsSmall = 71;
        lives = 4;
        pointsLarge = 70;
        stagesPerTheme = 5;
        timeLimitShort = 50;
        timeLimitMedium = 60;
        timeLimitLong = 90;
        startIndex = 0;
        soundVolumePercents = new int[] { fullPercent, fullPercent, fullPercent, fullPercent,
                fullPercent, fullPercent };
        // One entry per MUSIC_COUNT, each at the maximum of 100.
        musicVolumePercents = new int[] { MAX_VOLUME, MAX_VOLUME };
        shadowColor = new Color(0, 0, 0);
        highlightColor = new Color(0, 0, 0);
        // Lines up by position with soundFileNames: the two .wav files are audio/x-wav and the two
        // .mp3 files are audio/mpeg.
        soundMimeTypes = new String[] { "audio/x-wav", "audio/x-wav",
                "audio/mpeg", "audio/mpeg" };
        soundFileNames = new String[] { "snd_click.wav",
                "snd_puzzelokplaced.wav", "snd_stagecompleted.mp3",
                "snd_podiumreached.mp3" };
        // Both music slots name the same MIDI file.
        musicFileNames = new String[] { "puzlik_m1.mid", "puzlik_m1.mid" };
        colorBlack = new Color(0, 0, 0);
        colorWhite = new Color(255, 255, 255);
        // Alpha 0, but fillRect applies only red, green and blue.
        colorClear = new Color(0, 0, 0, 0);
    }
}
