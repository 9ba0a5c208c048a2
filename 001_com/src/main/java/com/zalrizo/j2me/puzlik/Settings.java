/*
 * Holds the player options, board and name-entry constants, a letter table, and the saved best
 * times and player name as statics set in one static initializer. Menu saves and loads the four
 * option flags, bestTimeMarks, bestTimes, nameLetters and nameLength. GameCanvas reads
 * hintsEnabled to decide whether to draw the pointer hint. Array lengths here fix the record
 * layout Menu reads and writes.
 */
package com.zalrizo.j2me.puzlik;

/**
 * Global options and saved progress. Extending GameConstants runs its static initializer first, so
 * the time limits are set before bestTimes copies them.
 */
public final class Settings extends GameConstants {

    public static boolean soundEnabled;
    public static boolean musicEnabled;
    public static boolean hintsEnabled;
    public static boolean vibrationEnabled;
    static int theme;
    public static boolean cheatsEnabled;
    public static boolean skipIntro;
    public static String[] alphabet;
    public static short[] glyphMetrics;
    public static int maxNameLength;
    public static int typeEmpty;
    public static int typeWall;
    public static int typeStart;
    public static int typeGoal;
    public static int typeHint;
    public static int typeBlock;
    public static int rowCount;
    public static int columnCount;
    public static int hintLength;
    public static int pictureCount;
    private static int rankCount;
    public static int recordCount;
    private static int emptyTile;
    public static int[] hintGlyphs;
    public static int[] defaultName1;
    public static int[] defaultName2;
    public static int[] defaultName3;
    public static int[] nameLetters;
    public static int nameLength;
    static int[] bestTimeMarks;
    static int[] bestTimes;
    // pen start of the name glyphs inside the 342x58 name panel
    static int nameOffsetX;
    static int nameOffsetY;

    static {
        // Defaults: sound on, music off, hints on and vibration on. They hold until Menu.loadState
        // reads a saved record.
        soundEnabled = true;
        musicEnabled = false;
        hintsEnabled = true;
        vibrationEnabled = true;
        theme = 0;
        cheatsEnabled = false;
        skipIntro = false;
        // 36 entries; index 35 is the space.
        alphabet = new String[] { "a", "ą", "b", "c", "ć", "d", "e", "ę", "f",
                "g", "h", "i", "j", "k", "l", "ł", "m", "n", "ń", "o", "ó", "p",
                "q", "r", "s", "ś", "t", "u", "v", "w", "x", "y", "z", "ź", "ż",
                " " };
        glyphMetrics = new short[] { 1, 384, 15, 24, 0, 17, 384, 16, 29, 0, 35,
                384, 16, 29, 0, 52, 384, 15, 24, 0, 68, 376, 16, 32, -7, 85, 378,
                15, 31, -6, 101, 383, 16, 24, 0, 118, 383, 18, 29, 0, 137, 381,
                14, 31, -2, 152, 381, 19, 31, -2, 173, 381, 16, 31, -1, 190,
                383, 9, 32, 0, 200, 383, 11, 38, -4, 212, 383, 16, 35, -7, 229, 383, 9,
                35, -9, 239, 383, 16, 35, -9, 256, 393, 23, 25, 0, 280, 393, 16,
                25, 0, 297, 387, 15, 32, -6, 314, 394, 15, 26, 0, 330, 387, 15, 32,
                -6, 347, 387, 16, 33, -6, 2, 422, 15, 32, 0, 20, 422, 13, 26, 0,
                35, 423, 14, 25, 0, 50, 416, 15, 32, -4, 66, 414, 14, 34, -6, 81,
                421, 16, 27, 0, 199, 457, 13, 24, 0, 98, 420, 20, 26, -2, 199,
                432, 16, 24, 0, 119, 420, 17, 29, -2, 137, 421, 17, 24, 0, 155,
                414, 16, 31, -7, 173, 414, 16, 31, -7, 81, 414, 16, 2, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        // Must be set before nameLetters is sized from it below, or that array would be empty.
        maxNameLength = 10;
        nameOffsetX = 20;
        nameOffsetY = 16;
        // Six tile type codes, 0 to 5.
        typeEmpty = 0;
        typeWall = 1;
        typeStart = 2;
        typeGoal = 3;
        typeHint = 4;
        typeBlock = 5;
        // A board of 15 rows and 20 columns.
        rowCount = 15;
        columnCount = 20;
        hintLength = 10;
        pictureCount = 20;
        rankCount = 3;
        // 20 times 3 gives 60, the length of bestTimeMarks and bestTimes. Menu reads and writes
        // recordCount entries of each, so the three must agree.
        recordCount = pictureCount * rankCount;
        // 35 is the alphabet index of the space.
        emptyTile = 35;
        // Ten entries, one for each of hintLength.
        hintGlyphs = new int[] { 29, 21, 11, 24, 32, 35, 11, 16, 11, 7 };
        // Each default name is padded to 13 entries with emptyTile.
        defaultName1 = new int[] { 0, 17, 11, 0, emptyTile, emptyTile,
                emptyTile, emptyTile, emptyTile, emptyTile, emptyTile,
                emptyTile, emptyTile };
        defaultName2 = new int[] { 26, 19, 16, 6, 13, emptyTile, emptyTile,
                emptyTile, emptyTile, emptyTile, emptyTile, emptyTile, emptyTile };
        defaultName3 = new int[] { 5, 32, 11, 5, 13, 0, emptyTile, emptyTile,
                emptyTile, emptyTile, emptyTile, emptyTile, emptyTile };
        // All zero until Menu.readExtras fills them from a saved record. Only maxNameLength
        // entries are saved.
        nameLetters = new int[maxNameLength];
        nameLength = 0;
        // Three runs of 20 (pictureCount): entries 0 to 19 hold 0, entries 20 to 39 hold 1, and
        // entries 40 to 59 hold 2, so each value equals its index divided by 20.
        bestTimeMarks = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 };
        // Lines up with bestTimeMarks by position: mark 0 gets timeLimitShort (50), 1 gets medium
        // (60) and 2 gets long (90).
        bestTimes = new int[] { timeLimitShort, timeLimitShort, timeLimitShort, timeLimitShort,
                timeLimitShort, timeLimitShort, timeLimitShort, timeLimitShort,
                timeLimitShort, timeLimitShort, timeLimitShort, timeLimitShort,
                timeLimitShort, timeLimitShort, timeLimitShort, timeLimitShort,
                timeLimitShort, timeLimitShort, timeLimitShort, timeLimitShort,
                timeLimitMedium, timeLimitMedium, timeLimitMedium, timeLimitMedium,
                timeLimitMedium, timeLimitMedium, timeLimitMedium, timeLimitMedium,
                timeLimitMedium, timeLimitMedium, timeLimitMedium, timeLimitMedium,
                timeLimitMedium, timeLimitMedium, timeLimitMedium, timeLimitMedium,
                timeLimitMedium, timeLimitMedium, timeLimitMedium, timeLimitMedium,
                timeLimitLong, timeLimitLong, timeLimitLong, timeLimitLong,
                timeLimitLong, timeLimitLong, timeLimitLong, timeLimitLong,
                timeLimitLong, timeLimitLong, timeLimitLong, timeLimitLong,
                timeLimitLong, timeLimitLong, timeLimitLong, timeLimitLong,
                timeLimitLong, timeLimitLong, timeLimitLong, timeLimitLong };
    }

}
