/*
 * Offers two static helpers: randomInt draws from one shared Random, and wrapText breaks a string
 * into lines that fit a pixel width in a given font. wrapText grows each line one character at a
 * time until it is too wide or meets a '|'. It then steps back under the width and moves the break
 * back to the last space, hyphen or slash. Lines are trimmed, and empty ones are dropped.
 */
package com.zalrizo.j2me.puzlik;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class RandomSource {

    private static Random random = new Random();

    /**
     * The remainder lies between -(i-1) and i-1, so abs gives 0 to i-1. For example, -7 % 5 is -2,
     * which gives 2. i must not be 0.
     */
    public static int randomInt(int i) {
        return Math.abs(random.nextInt() % i);
    }

    // Splits text into lines that fit the width; '|' forces a line break.
    public static final String[] wrapText(String text, int width, Font font) {
        // text must not be empty. A trailing '|' is dropped so it does not produce an empty last
        // line.
        if (text.charAt(text.length() - 1) == '|') {
            text = text.substring(0, text.length() - 1);
        }
        if (font.stringWidth(text) < width && text.indexOf('|') < 0) {
            return new String[] { text };
        }
        Vector<String> lines = new Vector<String>();
        int lineStart = 0;
        // chunkEnd starts one past lineStart, so every line keeps at least one character.
        int chunkEnd = 1;
        while (true) {
            boolean isManualBreak = false;
            do {
                // A single character left is the last line.
                if (chunkEnd == text.length()) {
                    break;
                }
                if (text.charAt(chunkEnd) == '|') {
                    isManualBreak = true;
                    break;
                }
                chunkEnd++;
            } while (font.stringWidth(text.substring(lineStart, chunkEnd)) < width
                    && chunkEnd < text.length());
            while (font.stringWidth(text.substring(lineStart, chunkEnd)) > width) {
                chunkEnd--;
            }
            if (!isManualBreak && chunkEnd != text.length()
                    && text.charAt(chunkEnd) != ' ') {
                int breakAt = chunkEnd;
                // The line ends just before the space, hyphen or slash found. A space is then
                // trimmed away, while a hyphen or slash starts the next line.
                while (breakAt > lineStart && text.charAt(breakAt) != ' '
                        && text.charAt(breakAt) != '-'
                        && text.charAt(breakAt) != '/') {
                    breakAt--;
                }
                // A word wider than the line has no break after lineStart and is cut at the width.
                if (breakAt > lineStart) {
                    chunkEnd = breakAt;
                }
            }
            String line = text.substring(lineStart, chunkEnd).trim();
            if (line.length() > 0) {
                lines.addElement(line);
            }
            if (chunkEnd == text.length()) {
                break;
            }
            if (isManualBreak) {
                // Skips the '|' itself.
                lineStart = chunkEnd + 1;
            } else {
                lineStart = chunkEnd;
            }
            chunkEnd = lineStart + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
