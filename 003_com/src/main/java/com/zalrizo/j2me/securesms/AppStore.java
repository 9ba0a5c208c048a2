package com.zalrizo.j2me.securesms;

import unnamed.MessageStore;

/**
 * Gives the views the one MessageStore that SecureSMSMidlet.init creates (DeviceIdentity.model),
 * and the request to relabel the menu after a language change.
 */
public final class AppStore {

    private static AppStore instance;
    MessageStore store;
    private boolean refreshNeeded;

    public static AppStore getInstance() {
        if (instance == null) {
            instance = new AppStore();
        }
        return instance;
    }

    public final MessageStore getStore() {
        return store;
    }

    public final boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public final void markRefreshed() {
        refreshNeeded = false;
    }

    public final void resetStore() {
        refreshNeeded = true;
    }
}
