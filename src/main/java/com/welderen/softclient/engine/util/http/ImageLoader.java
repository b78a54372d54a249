/*
 * Queues image URLs and runs up to maxConcurrent LoadTask workers, which take URLs from pending,
 * fetch them with HttpRequest and store them in DrawableCache. pending, loading and activeCount
 * are shared with LoadTask under lock; a URL already cached, pending or loading is not queued
 * again.
 */
package com.welderen.softclient.engine.util.http;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ImageLoader {
  private static int maxConcurrent = 3;
  int activeCount = 0;
  private List pending = new ArrayList();
  List loading = new ArrayList();
  Object lock = new Object();

  DataCallback listener = null;
  private Context context = null;
  public ImageLoader(Context paramContext) {
    this.context = paramContext;
  }

  /**
   * Takes the newest pending URL, so the last image enqueued loads first, and marks it loading;
   * returns null when nothing is pending, which ends the calling worker.
   */
  final String takeNext() {
    synchronized (this.lock) {
      String str = null;
      if (this.pending.size() > 0)
        str = (String)this.pending.get(this.pending.size() - 1);
      this.pending.remove(str);
      this.loading.add(str);
      return str;
    }
  }

  private boolean isKnown(String url) {
    synchronized (this.lock) {
      return ((DrawableCache.contains(url)) || (this.pending.contains(url)) || (this.loading.contains(url)));
    }
  }

  public final void setListener(DataCallback cb) {
    this.listener = cb;
  }

  public final void enqueue(String url) {
    if (!isKnown(url))
    {
      synchronized (this.lock) {
        this.pending.add(url);
        // start another worker only while below the limit and the queue is long enough; it is
        // counted here, before its thread runs
        if ((this.activeCount < maxConcurrent) && ((this.activeCount <= 0) || (this.pending.size() / this.activeCount >= 2))) {
          // With 1 worker and 2 pending URLs, 2 / 1 = 2 passes and a second worker starts; with 2
          // workers and 3 pending, 3 / 2 = 1 does not.
          this.activeCount++;
          new LoadTask(this).executeAsync();
        }
      }
    }
  }

  /**
   * Returns the body only when open succeeds and the body is non-empty; otherwise null, including
   * on any exception.
   */
  protected final byte[] fetchBytes(String url) {
    try {
      long xx = System.currentTimeMillis();
      HttpRequest con = HttpEngine.createRequest(context);
      System.out.println("xxxz:"+(System.currentTimeMillis()-xx));
      if (con.open(url, "GET") != null) {
        byte[] arrayOfByte = con.readBody();
        if ((arrayOfByte != null) && (arrayOfByte.length > 0)) {
          return arrayOfByte;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }
}
