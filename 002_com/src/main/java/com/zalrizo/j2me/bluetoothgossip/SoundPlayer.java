/*
 * Loads WAV resources by name into a media player, keeping one current player that play prepares
 * and resume starts, plus a separate probe player that is created and released on request.
 */
package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer
{
  
  SoundPlayer() { }
  
  public boolean play(String name)
  {
    // Repeating the same name returns true without touching the player, while one exists.
    if (currentFile.equals(name) && player != null) return true; // already playing the file

    // Recorded before loading, so if creation fails the player stays null and a later play with
    // the same name tries again.
    currentFile = name;

    stop();

    try
    {
      player = Manager.createPlayer(getClass().getResourceAsStream("/" + currentFile), "audio/x-wav");

      player.realize();
      player.prefetch();

      volumeControl = (VolumeControl) player.getControl("VolumeControl");

      // The player is realized and prefetched but not started here; resume starts it.
      player.setLoopCount(1); // one time playback

      if (volumeControl != null) volumeControl.setLevel(50);

      return true;
    }

    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
  }

  public void resume()
  {
    // Starts nothing while the MIDlet reports itself paused; errors from starting are ignored.
    if (player != null && !ScreenManager.getInstance().midlet.IsApkPaused())
      try
      {
        if (player.getState() != Player.STARTED)
        {
          player.setMediaTime(-1);
          player.start();
        }
      }
      catch (Exception e) { }
  }

  public void stop()
  {
    if (player != null)
    {
      try
      {
        player.stop();
        player.deallocate();
        // Cleared only after stop and deallocate succeed; on an exception the reference is kept.
        player = null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  Player probePlayer;

  private VolumeControl volumeControl;
  private Player player;
  private String currentFile = "";
  
  public boolean ensureProbePlayer()
  {    
    boolean result = false;

    if (probePlayer == null)
    {
      String loopFile = BluetoothGossipResources.getImageFileName(15);

      try
      {
        probePlayer = Manager.createPlayer(getClass().getResourceAsStream("/" + loopFile), "audio/x-wav");

        probePlayer.realize();
        probePlayer.prefetch();

      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      // Returns true only when a probe player already existed; the call that creates it returns
      // false, as does a failed creation.
      result = true;
    }

    return result;

  }

  public void releaseProbePlayer()
  {
    if (probePlayer != null)
    {
      try
      {
        probePlayer.stop();
        probePlayer.deallocate();

        probePlayer = null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }


}
