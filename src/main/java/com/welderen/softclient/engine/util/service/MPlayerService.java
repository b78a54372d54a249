package com.welderen.softclient.engine.util.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.welderen.softclient.engine.util.async.Job;
import com.welderen.softclient.engine.util.async.JobExecutor;

import java.io.FileInputStream;
import java.io.IOException;

public class MPlayerService extends Service
  implements Job
{
  /**
   * Player state and url are static, so they are shared by every instance of this service.
   */
  private static MediaPlayer.OnCompletionListener completionListener;
  private static MediaPlayer player;
  private static MediaPlayer.OnPreparedListener preparedListener;
  private static boolean paused = false;
  private static String url = "";
  private final IBinder binder = new MPlayerBinder(this);
  private JobExecutor loadTask = null;

  /**
   * Reads the static url set by onStart and replaces whatever the player was doing.
   */
  @Override
  public final void execute()
  {
    try
    {
      // A MediaPlayer accepts a new data source only after it has been stopped and reset to the
      // idle state.
      if (player.isPlaying())
        player.stop();
      player.reset();
      // "file:///" URLs are played from the app's private files by their last path segment
      if (url.indexOf("ile:///") > 0)
      {
        String[] arrayOfString = url.split("/");
        String str;
        if (arrayOfString.length > 0)
          str = arrayOfString[(arrayOfString.length - 1)];
        else
          str = null;
        if (str != null)
        {
          FileInputStream localFileInputStream = openFileInput(str);
          // Passes the whole stream length, from offset 0, as the range to play; the player keeps
          // its own copy of the descriptor, so the stream is closed either way.
          try
          {
            player.setDataSource(localFileInputStream.getFD(), 0L, localFileInputStream.available());
          }
          finally
          {
            localFileInputStream.close();
          }
        }
      }
      else
      {
        player.setDataSource(url);
      }
      player.prepare();
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      localIllegalArgumentException.printStackTrace();
      return;
    }
    catch (IllegalStateException localIllegalStateException)
    {
      localIllegalStateException.printStackTrace();
      return;
    }
    catch (IOException localIOException)
    {
      // fall back to a fixed remote track, from the idle state that a new source needs
      url = "http://music1.fjnet.com/attachment/MP3/20100513/20100513141523_126.mp3";
      try
      {
        player.reset();
        player.setDataSource(url);
        player.prepare();
      }
      catch (IllegalArgumentException localIllegalArgumentException2)
      {
        localIllegalArgumentException2.printStackTrace();
        return;
      }
      catch (IllegalStateException localIllegalStateException2)
      {
        localIllegalStateException2.printStackTrace();
        return;
      }
      catch (IOException localIOException2)
      {
        localIOException2.printStackTrace();
        return;
      }
    }
    // Reached only with a prepared player; clears the paused flag before playback starts.
    paused = false;
    player.start();
  }

  /**
   * Resumes the current player and does nothing when no player exists yet.
   */
  @Override
  public final void executeAsync()
  {
    if (player != null)
    {
      paused = false;
      player.start();
    }
  }

  @Override
  public IBinder onBind(Intent paramIntent)
  {
    Log.v("MPlayerService.onBind", "*****service bound.");
    return this.binder;
  }

  @Override
  public void onCreate()
  {
    Log.v("MPlayerService.onCreate", "*****service created");
    super.onCreate();
  }

  @Override
  public void onStart(Intent paramIntent, int paramInt)
  {
    Log.v("MPlayerService.onStart", "*****service started.");
    Bundle localBundle = (paramIntent != null) ? paramIntent.getExtras() : null;
    // A start Intent without extras, or none (a sticky restart), leaves the current player and url
    // untouched.
    if (localBundle != null)
    {
      // The old player is stopped and freed before it is replaced.
      if (player != null)
        player.release();
      // Every start that has extras creates a fresh player, and the url must be stored before the
      // job is handed to the executor.
      player = new MediaPlayer();
      player.setOnCompletionListener(completionListener);
      player.setOnPreparedListener(preparedListener);
      url = localBundle.getString("Url");
      this.loadTask = new JobExecutor();
      this.loadTask.execute(new Job[] { this });
    }
    super.onStart(paramIntent, paramInt);
  }
}
