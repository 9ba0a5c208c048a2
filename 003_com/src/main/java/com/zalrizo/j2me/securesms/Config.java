package com.zalrizo.j2me.securesms;

/**
 * The settings. counter is the language (0 English, 1 German, 2 Russian), maxRetries the
 * background colour of the new-message screen, splashSeen "PIN code enabled". Every instance
 * starts with the same default key, so two phones can read each other before it is changed.
 */
public final class Config {

    public static int counter = 0;
    public static String encryptionKey = "SecureSMS-2012";
    public static String accountPin = "";
    public static int maxRetries = 0;
    public static boolean splashSeen = false;
    public static String savedEmail = "";
    public static boolean notifyEnabled = true;
    public static int serverPort = 16555;
}
