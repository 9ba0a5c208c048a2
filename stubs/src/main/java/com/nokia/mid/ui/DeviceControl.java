package com.nokia.mid.ui;

/**
 * Device stand-in for the Nokia UI API's DeviceControl: this host has no vibra, so a call is only
 * reported. It prints the call and keeps the last one for anyone who wants to see it.
 */
public class DeviceControl {

    public static int lastFrequency = -1;
    public static long lastDuration = -1;

    public static void startVibra(int freq, long duration) {
        lastFrequency = freq;
        lastDuration = duration;
        System.out.println("DeviceControl.startVibra(" + freq + ", " + duration + ")");
    }
}
