package com.zalrizo.j2me.securesms;

/**
 * A contact: the phone number as key.
 */
public final class KeyValue {

    public String key;
    public String value;
    public String label = "";

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
