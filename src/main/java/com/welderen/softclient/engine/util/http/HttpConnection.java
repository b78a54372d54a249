/*
 * Implements Connection on HttpURLConnection, one request at a time per instance. open closes any
 * previous request, configures the next and connects while a Timer waits to close it on timeout;
 * write and read then use that connection, and close releases timer, streams and connection.
 * setConnectionType must come before open, since configureConnection reads connectionType to
 * choose POST or GET. Without a connected Wi-Fi network the request goes to a fixed address with
 * the real host in a header.
 */
package com.welderen.softclient.engine.util.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

public class HttpConnection implements Connection {

  private Context context = null;
  protected Timer timer = null;
  protected HttpURLConnection connection = null;
  private DataOutputStream output = null;
  protected DataInputStream input = null;
  private URL url = null;
  private int connectionType = 2;
  private int proxyMode = 0;

  public HttpConnection(Context paramContext) {
    this.context = paramContext;
  }

  /**
   * True only if some connected network has the type name "wifi" when lowercased;
   * configureConnection uses this to pick direct or rewritten routing.
   */
  private boolean isWifiConnected() {
    ConnectivityManager cm = (ConnectivityManager)context.getSystemService(
        Context.CONNECTIVITY_SERVICE);
    boolean isConnected = false;
    NetworkInfo[] ni = cm.getAllNetworkInfo();
    for (int i=0;i<ni.length;i++) {
      String typeString = ni[i].getTypeName();
      boolean networkState = ni[i].isConnected();
      if (networkState && typeString.toLowerCase().equals("wifi")) {
        isConnected = true;
        break;
      }
    }
    System.out.println("333getConnectedType():"+isConnected);

    return isConnected;
  }

  @Override
  public final int open(String paramString) {
    // Closing first lets one instance be reused for several URLs; any failure while configuring or
    // connecting returns -1.
    close();
    try {
      configureConnection(paramString);
      connectWithTimeout();
      return 0;
    } catch (Exception e) {
      e.printStackTrace();
      return -1;
    }
  }

  @Override
  public final int write(byte[] paramArrayOfByte) {
    try {
      // The output stream is opened on the first write and reused until close, so several writes
      // go into one request body.
      if (this.output == null)
        this.output = new DataOutputStream(connection.getOutputStream());
      System.out.println("666writeData()......................");
      this.output.write(paramArrayOfByte);
      return 0;
    } catch (Exception e) {

    }
    return -1;
  }

  @Override
  public final void setConnectionType(int paramInt) {
    System.out.println("111setConnectionType...........:" + paramInt);
    this.connectionType = paramInt;
  }

  /**
   * Returns null for any status other than 200 or 206, on an exception, and when Content-Length is
   * missing or 0. Here the connect timer is cancelled only once a 200 or 206 arrives; close()
   * cancels it in any case.
   */
  @Override
  public final byte[] read() {
    byte[] arrayOfByte = null;
    try {
      int responseCode = this.connection.getResponseCode();
      System.out.println("777readData()............." + "code:" + responseCode);
      if ((responseCode != HttpURLConnection.HTTP_OK) && (responseCode != HttpURLConnection.HTTP_PARTIAL)) {
        arrayOfByte = null;
        return arrayOfByte;
      } else if (this.timer != null) {
        this.timer.cancel();
      }
      if (this.input == null)
        this.input = new DataInputStream(this.connection.getInputStream());
      int len = this.connection.getContentLength();
      if (len > 0) {
        System.out.println("888readData()................." + "len:" + len);
        // Reads exactly len bytes in chunks of at most 8192; for len 20000 that is at least three
        // reads (8192, 8192, 3616), and a stream that ends early throws EOFException, so null is
        // returned.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(len, 8192));
        byte[] buf = new byte[8192];
        int remaining = len;
        while (remaining > 0) {
          int n = this.input.read(buf, 0, Math.min(buf.length, remaining));
          if (n < 0)
            throw new EOFException();
          out.write(buf, 0, n);
          remaining -= n;
        }
        arrayOfByte = out.toByteArray();
        return arrayOfByte;
      }
    } catch (Exception localException) {
      localException.printStackTrace();
      arrayOfByte = null;
      return arrayOfByte;
    }
    return arrayOfByte;
  }

  @Override
  public final void close() {
    System.out.println("999disConnected()................");
    // Each resource is released on its own so one failing close does not stop the rest; the nulled
    // fields make the next open or write build fresh ones.
    if (this.timer != null) {
      this.timer.cancel();
    }
    if (this.input != null) {
      try {
        this.input.close();
        this.input = null;
      } catch (Exception e) {
      }
    }
    if (this.output != null) {
      try {
        this.output.close();
        this.output = null;
      } catch (Exception e) {
      }
    }
    if (this.connection != null) {
      try {
        this.connection.disconnect();
      } catch (Exception e) {
      }
      this.connection = null;
    }
  }

  protected final void configureConnection(String urlPath) throws IOException {
    System.out.println("222setParameter...............url:" + urlPath);
    long xx = System.currentTimeMillis();
    if (this.isWifiConnected() || proxyMode == 1) {
      this.url = new URL(urlPath);
      this.connection = (HttpURLConnection)this.url.openConnection();
    } else {
      // without wifi, go through the carrier's WAP gateway and pass the real host in a header
      int i = urlPath.indexOf("//");
      int j = urlPath.indexOf("/", i + 2);
      String path = urlPath.substring(j);
      String host = urlPath.substring(i + 2, j);
      this.url = new URL("http://" + "10.0.0.172" + ":" + "80" + path);
      this.connection = (HttpURLConnection)this.url.openConnection();
      this.connection.setRequestProperty("X-Online-Host", host);
    }
    System.out.println("333mURL.openConnection().............:"+(System.currentTimeMillis()-xx));
    // connectWithTimeout reads this 30000 ms back both as the timer delay and as the retry budget.
    this.connection.setConnectTimeout(30000);
    // Only connectionType 2, the default, is POST and may send a body; any other value sends GET.
    this.connection.setDoOutput(this.connectionType == 2);
    this.connection.setDoInput(true);
    this.connection.setUseCaches(false);
    if (this.connectionType == 2) {
      this.connection.setRequestMethod("POST");
      this.connection.setRequestProperty("Charset", "UTF-8");
    } else {
      this.connection.setRequestMethod("GET");
    }
    this.connection.setRequestProperty("Connection", "Keep-Alive");
    this.connection.setRequestProperty("User-Agent", "MTV_SH_ANDROID");
  }
  
  /**
   * 与服务端建立连接
   */
  protected final void connectWithTimeout() throws Exception {
    if (this.connection != null) {
      System.out.println("444getConnected()..................mConn.getConnectTimeout():"
              + this.connection.getConnectTimeout());
      // A new Timer per connect; if it fires before read() sees a 200 or 206, ConnectTimeoutTask
      // closes this connection.
      this.timer = new Timer();
      int mConnectTimeout = this.connection.getConnectTimeout();
      this.timer.schedule(new ConnectTimeoutTask(this), mConnectTimeout);
      long xx = System.currentTimeMillis();
      try {
        this.connection.connect();
        System.out.println("555mConn.connect():"+(System.currentTimeMillis()-xx));
      } catch (Exception e) {
        if (this.connection != null) {
          // Retries once per second for the whole seconds left of the timeout: with 30000 ms and a
          // first failure after 2500 ms, 27500 / 1000 allows at most 27 retries, and the last
          // exception is rethrown if none succeeds.
          int mConnectTimeout2 = (int)(mConnectTimeout - (System.currentTimeMillis() - xx));
          int i = 0;
          Exception failure = e;
          while (i < mConnectTimeout2 / 1000) {
            System.out.println(" Reconnect :" + i);
            try {
              Thread.sleep(1000);
              i++;
              this.connection.connect();
              failure = null;
              break;
            } catch (Exception e1) {
              failure = e1;
              continue;
            }
          }
          if (failure != null) {
            throw failure;
          }
        } else {
          throw new Exception();
        }
      }
    } else {
      throw new NullPointerException();
    }
  }
}
