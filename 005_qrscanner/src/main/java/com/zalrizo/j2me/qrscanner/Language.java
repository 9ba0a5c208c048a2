package com.zalrizo.j2me.qrscanner;

/**
 * The language slot that ResourceStrings.getText switches on: 0 English, 1 German, 2 Russian, ...
 */
public final class Language {

    public static int current = 0;

}
