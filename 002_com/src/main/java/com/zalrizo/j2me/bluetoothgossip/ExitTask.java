/*
 * Runnable that shuts the MIDlet down when AppState reports a nonzero exit request; the
 * constructor ignores its argument and any failure is only printed.
 */
package com.zalrizo.j2me.bluetoothgossip;

import unnamed.AppState;

/**
 * <P>Exit the APK if the state says so.</P>
 */

final class ExitTask implements Runnable
{

  ExitTask(TalkTalkMIDlet midlet)
  {
  }

  public void run()
  {
    try
    {
      if (AppState.exitRequested() != 0)
      {
        TalkTalkMIDlet.instance.destroyApp(true);
        TalkTalkMIDlet.instance.notifyDestroyed();
      }
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

}
