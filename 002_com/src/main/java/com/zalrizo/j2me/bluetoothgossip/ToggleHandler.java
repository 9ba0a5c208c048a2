/*
 * Disconnects through MainForm.disconnectFrom only when a state change is confirmed. Unconfirmed
 * changes do nothing.
 */
package com.zalrizo.j2me.bluetoothgossip;

class ToggleHandler {
    public void onStateChanged(boolean confirmed) {
        if (confirmed) {
            MainForm.disconnectFrom(owner);        
        }
    }
    
    private final MainForm owner;
    
    ToggleHandler(MainForm owner) {
        this.owner = owner;
    }
}
