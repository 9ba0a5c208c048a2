/*
 * Holds one shared instance that reads the phone's IMEI and locale from system properties when it
 * is first created. That instance also carries the message store and a lock flag for the rest of
 * the program.
 */
package com.zalrizo.j2me.securesms;

import unnamed.MessageStore;

public final class DeviceIdentity
{
    private static DeviceIdentity instance;
    /**
     * SecureSMSMidlet.init sets this, so it stays null until init runs.
     */
    MessageStore model;
    private boolean imeiLocked = false;
    private String imeiKeys[] = {
        "com.nokia.mid.imei", "com.sonyericsson.imei", "com.siemens.IMEI", "IMEI", "phone.imei", "imei", "com.sonyericsson.imei", "com.samsung.imei", "com.motorola.IMEI"
    };
    private static String imei = null;
    private static String locale;

    protected DeviceIdentity()
    {
        readImei();
        String property = System.getProperty("microedition.locale");
        locale = property != null ? property : "not detected";
    }

    public static DeviceIdentity getInstance()
    {
        if(instance == null)
            instance = new DeviceIdentity();
        return instance;
    }

    public final MessageStore getModel()
    {
        return model;
    }

    private String readImei()
    {
        // Keys are tried in order and the first non-empty value wins. It is then cut down to
        // digits and '-', so a value with neither becomes an empty string. If no key has a value,
        // imei is left null.
        for(int i = 0; i < imeiKeys.length; i++)
            if((imei = System.getProperty(imeiKeys[i])) != null && imei.length() > 0)
            {
                StringBuffer stringbuffer = new StringBuffer();
                for(int j = 0; j < imei.length(); j++)
                {
                    char c;
                    if((c = imei.charAt(j)) >= '0' && c <= '9' || c == '-')
                        stringbuffer.append(c);
                }

                imei = stringbuffer.toString();
                break;
            }

        return imei;
    }

    public final void lock()
    {
        imeiLocked = true;
    }

    public final boolean isLocked()
    {
        return imeiLocked;
    }

    public final void unlock()
    {
        imeiLocked = false;
    }

}
