package com.welderen.softclient.engine.util.helper;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

/**
 * Static helpers for time formatting, toasts and storage checks; the class is never instantiated.
 */
public final class CommonUtils
{
  /**
   * Formats a count of seconds, for example "3725" to "01:02:05". Under an hour the hour field is
   * dropped, so "65" gives "01:05". Null or empty input returns null, and non-numeric input throws
   * NumberFormatException.
   */
  public static String formatDuration(String paramString)
  {
    String str;
    if ((paramString != null) && (!paramString.equals("")))
    {
      int i = Integer.parseInt(paramString);
      StringBuffer localStringBuffer = new StringBuffer();
      int j = i / 3600;
      localStringBuffer.append(j > 0 ? padTwoDigits(String.valueOf(j)) + ":" : "");
      int k = i / 60 % 60;
      localStringBuffer.append(k > 0 ? padTwoDigits(String.valueOf(k)) + ":" : "00:");
      int m = i % 60;
      localStringBuffer.append(padTwoDigits(m > 0 ? String.valueOf(m) : "00"));
      str = localStringBuffer.toString();
    }
    else
    {
      str = null;
    }
    return str;
  }

  /**
   * Formats milliseconds as hours, minutes and seconds, always with all three fields: "3725000"
   * gives "01:02:05".
   */
  public static String formatMillis(String paramString)
  {
    int i = Integer.parseInt(paramString) / 1000;
    int j = i / 60;
    i %= 60;
    paramString = String.format("%02d:%02d:%02d", new Object[] { Integer.valueOf(j / 60), Integer.valueOf(j % 60), Integer.valueOf(i) });
    return paramString;
  }

  /**
   * Adds a leading zero to a one-character string; longer strings are returned unchanged.
   */
  private static String padTwoDigits(String paramString)
  {
    if (paramString.length() >= 2)
    {
      return paramString;
    }
    return "0".concat(paramString);
  }

  public static void showToast(Context paramContext, String paramString)
  {
    // A duration of 0 is Toast.LENGTH_SHORT.
    Toast.makeText(paramContext, paramString, 0).show();
  }

  public static boolean isExternalStorageMounted()
  {
    return Environment.getExternalStorageState().equals("mounted");
  }
}
