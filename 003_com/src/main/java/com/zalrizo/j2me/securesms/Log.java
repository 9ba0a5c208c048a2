/*
 * Writes "tag: message" to standard output, one line per call.
 */
package com.zalrizo.j2me.securesms;

public final class Log {

    static void log(String tag, String message) {
        System.out.println(tag + ": " + message);
    }
}
