/*
 * Service that owns the download queue: onCreate builds one DownloadQueue and publishes it through
 * two static fields, and each start Intent that carries extras is queued as a task. As the queue's
 * DownloadListener, it fans state changes out to the remote callbacks registered through
 * DownloadBinder. It also turns text messages into Handler messages so that DownloadHandler can
 * toast them on the main thread.
 */
package com.welderen.softclient.engine.util.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;

import com.welderen.softclient.engine.util.download.DownloadListener;
import com.welderen.softclient.engine.util.download.DownloadQueue;
import com.welderen.softclient.engine.util.download.DownloadTaskListener;

public class DownloadService extends Service
  implements DownloadListener
{
  /**
   * Both static fields hold the same queue object; it is set in onCreate and is null before that.
   */
  public static DownloadQueue downloadManager = null;

  public static DownloadTaskListener taskListener = null;
  private static boolean running = false;
  private TaskBinderStub binder = new DownloadBinder(this);
  /**
   * Package-visible so that DownloadBinder can register and unregister callbacks in it.
   */
  final RemoteCallbackList callbacks = new RemoteCallbackList();
  private Handler handler = new DownloadHandler(this);

  public static boolean isRunning()
  {
    return running;
  }

  public static void markStopped()
  {
    running = false;
  }

  @Override
  public final void onStateChanged(int paramInt)
  {
    try
    {
      // Every beginBroadcast must be matched by finishBroadcast before another broadcast can
      // begin. Errors outside the inner catch are only printed, and the method returns quietly.
      int i = this.callbacks.beginBroadcast();
      int j = 0;
      for (j = 0; j < i; j++)
      {
        // A callback that throws (its process died) must not skip finishBroadcast.
        try
        {
          ((TaskCallback)this.callbacks.getBroadcastItem(j)).onProgress(paramInt);
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      }
      this.callbacks.finishBroadcast();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  @Override
  public final void onMessage(String paramString)
  {
    // The code 1 and the key "DOWNLOAD_TIPS" must match what DownloadHandler checks. Posting the
    // message lets this method be called from any thread.
    Message localMessage = new Message();
    localMessage.what = 1;
    Bundle localBundle = new Bundle();
    localBundle.putString("DOWNLOAD_TIPS", paramString);
    localMessage.setData(localBundle);
    this.handler.sendMessage(localMessage);
  }

  @Override
  public IBinder onBind(Intent paramIntent)
  {
    return this.binder;
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    DownloadQueue localDownloadQueue = new DownloadQueue(this, this);
    taskListener = localDownloadQueue;
    downloadManager = localDownloadQueue;
  }

  @Override
  public void onRebind(Intent paramIntent)
  {
    super.onRebind(paramIntent);
  }

  @Override
  public void onStart(Intent paramIntent, int paramInt)
  {
    // An Intent without extras, or none (a sticky restart), queues nothing.
    Bundle localBundle = (paramIntent != null) ? paramIntent.getExtras() : null;
    if (localBundle != null)
      downloadManager.addTask(localBundle);
  }

  @Override
  public boolean onUnbind(Intent paramIntent)
  {
    return super.onUnbind(paramIntent);
  }
}
