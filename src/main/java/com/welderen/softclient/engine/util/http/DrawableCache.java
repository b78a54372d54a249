/*
 * Process-wide cache of drawables decoded from downloaded bytes, keyed by URL and capped at
 * maxSize entries. keys keeps insertion order so the oldest entry is evicted first, and lock
 * guards changes to keys and cache together.
 */
package com.welderen.softclient.engine.util.http;

import android.graphics.drawable.Drawable;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public final class DrawableCache {
  private static int maxSize = 20;
  private static DataNode cache = new DataMap();
  private static List keys = new ArrayList();
  private static Object lock = new Object();
  
  public static Drawable get(String url)
  {
    return cache.getDrawable(url);
  }
  
  /**
   * Returns null without caching when decoding yields nothing or runs out of memory; otherwise the
   * drawable is stored, e.g. with 20 entries held, the first-added one is removed before the new
   * URL goes in.
   */
  public static Drawable decodeAndCache(String url, byte[] data) {
    Drawable drawable = null;
    try {
      drawable = Drawable.createFromStream(new ByteArrayInputStream(data), "src");
    } catch (OutOfMemoryError e) {
      
    }
    if (drawable == null)
      return null;
    synchronized(lock) {
      // drop the oldest entry once the cache is full
      if (keys.size() >= maxSize) {
        String key = (String)keys.get(0);
        keys.remove(key);
        cache.removeKey(key);
      }
      keys.add(url);
      cache.put2(url, drawable);
    }
    return drawable;
  }
  
  public static void clear()
  {
    synchronized (lock) {
      keys.clear();
      cache.clear();
    }
    System.gc();
  }
  
  public static boolean contains(String url)
  {
    synchronized (lock) {
      return keys.contains(url);
    }
  }
}
