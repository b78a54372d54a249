/*
 * Worker job for ImageLoader: takes URLs until the queue is empty, fetches each, decodes it into
 * DrawableCache and reports the bytes to the owner's listener. It ends with one
 * onBytesLoaded(null, null) call if any fetch returned data, then leaves activeCount.
 */
package com.welderen.softclient.engine.util.http;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.welderen.softclient.engine.util.async.Job;
import com.welderen.softclient.engine.util.async.JobExecutor;

/**
 * 异步从服务器获取图片
 */
final class LoadTask implements Job {
  private ImageLoader owner;

  LoadTask(ImageLoader imageLoader) {
    this.owner = imageLoader;
  }

  /**
   * Drains the owner's queue on this job's thread; enqueue counted it in activeCount, and it leaves
   * the count when done.
   */
  @Override
  public final void execute() {
    boolean callback = false;
    while (true) {
      String url = owner.takeNext();
      if (url == null)
        break;
      try {
        byte[] data = owner.fetchBytes(url);
        if (data != null) {
          callback = true;
          Drawable drawable = DrawableCache.decodeAndCache(url, data);
          // Bytes whose decode fails are not reported, though they still count toward the final
          // null callback.
          if ((owner.listener == null) || (drawable == null))
            continue;
          owner.listener.onBytesLoaded(data, url);
          continue;
        }
      }
      catch (Exception localException) {
        continue;
      } finally {
        // Runs for every taken URL, fetched or failed, so that URL can be enqueued again later.
        synchronized (owner.lock) {
          owner.loading.remove(url);
        }
      }
    }
    if (callback && (owner.listener != null))
      owner.listener.onBytesLoaded(null, null);
    synchronized (owner.lock) {
      owner.activeCount = (-1 + owner.activeCount);
    }
    System.gc();
  }

  @Override
  public final void executeAsync() {
    new JobExecutor().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Job[] { this });
  }
}
