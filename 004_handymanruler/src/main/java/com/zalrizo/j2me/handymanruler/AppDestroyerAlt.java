/*
 * Runnable that, when run, ends the MIDlet through the static instance if Global.isLicensed()
 * returns non-zero; the constructor argument is not read.
 */
package com.zalrizo.j2me.handymanruler;

import unnamed.Global;

// alternative implementation of app destroyer
final class AppDestroyerAlt implements Runnable{

    AppDestroyerAlt(HandymanRulerMidlet midlet){
    }

    public final void run(){
        try {
            if (Global.isLicensed() != 0){
                HandymanRulerMidlet.instance.destroyApp(true);
                HandymanRulerMidlet.instance.notifyDestroyed();
            }
        }
        catch(Throwable t){
            t.printStackTrace();
        }
    }
}
