package com.welderen.softclient.engine.util.http;

import android.content.Context;

public final class HttpEngine {
  static HttpEngine instance = null;
  private Context context = null;
  private int requestCount = 0;
  private int timeout = 30000;
  
  private HttpEngine(Context context)
  {
    this.context = context;
    this.requestCount = 0;
  }
  
  /**
   * The first caller's Context is kept for the process and later ones are ignored. Each call still
   * returns a new HttpRequest.
   */
  public synchronized static HttpRequest createRequest(Context context)
  {
    if (instance == null)
    {
      instance = new HttpEngine(context);
      System.out.println("new HttpEngine !!!!!!!!!");
    }
    return new HttpRequest(instance);
  }
}
