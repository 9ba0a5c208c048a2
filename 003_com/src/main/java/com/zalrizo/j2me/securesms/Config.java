package com.zalrizo.j2me.securesms;

/**
 * The settings: the language (0 English, 1 German, 2 Russian), the background colour of the
 * new-message screen and whether the PIN is asked at start. Every instance
 * starts with the same default key, so two phones can read each other before it is changed.
 */
public final class Config {

    public static int language = 0;
    public static String encryptionKey = "SecureSMS-2012";
    public static String accountPin = "";
    public static int notificationColor = 0;
    public static boolean pinEnabled = false;
    public static String savedEmail = "";
    public static boolean notifyEnabled = true;
    public static int serverPort = 16555;
}
