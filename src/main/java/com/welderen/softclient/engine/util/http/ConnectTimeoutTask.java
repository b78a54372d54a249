package com.welderen.softclient.engine.util.http;

import java.util.TimerTask;

/**
 * 连接超时终止一个链接
 * 当连接超时时，终止HttpConnection中的HttpURLConnection连接。
 * 
 */
final class ConnectTimeoutTask extends TimerTask {
  private HttpConnection connection;

  ConnectTimeoutTask(HttpConnection conn)
  {
    this.connection = conn;
  }

  /**
   * 关闭 HttpURLConnection
   */
  @Override
  public final void run()
  {
    // Runs on the Timer's thread when the connect timeout expires, unless read() or close() cancels
    // the timer first.
    this.connection.close();
  }
}
