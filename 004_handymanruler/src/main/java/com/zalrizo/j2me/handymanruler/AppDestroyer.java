package com.zalrizo.j2me.handymanruler;

import unnamed.Global;

// closes the application when the license check reports a non-zero status
final class AppDestroyer implements Runnable{

    AppDestroyer(HandymanRulerMidlet midlet){
    }

    /**
     * Any non-zero result from Global.isLicensed destroys and exits the midlet; errors are only
     * printed.
     */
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
