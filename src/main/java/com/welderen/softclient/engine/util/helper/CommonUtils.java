/*
 * Static helpers: two formatters turn a count of seconds or milliseconds, passed as a decimal
 * string, into colon-separated clock text, plus a short toast and a check that external storage is
 * mounted.
 */
package com.welderen.softclient.engine.util.helper;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

public final class CommonUtils
{
  /**
   * For null or "" returns null, and other non-numeric text throws NumberFormatException. The
   * hours field appears only when it is non-zero: "3725" gives "01:02:05", while "59" gives
   * "00:59".
   */
  public static String formatDuration(String seconds)
  {
    String str;
    if ((seconds != null) && (!seconds.equals("")))
    {
      int totalSeconds = Integer.parseInt(seconds);
      StringBuffer buffer = new StringBuffer();
      int hours = totalSeconds / 3600;
      buffer.append(hours > 0 ? padTwoDigits(String.valueOf(hours)) + ":" : "");
      int minutes = totalSeconds / 60 % 60;
      buffer.append(minutes > 0 ? padTwoDigits(String.valueOf(minutes)) + ":" : "00:");
      int secs = totalSeconds % 60;
      buffer.append(padTwoDigits(secs > 0 ? String.valueOf(secs) : "00"));
      str = buffer.toString();
    }
    else
    {
      str = null;
    }
    return str;
  }

  public static String formatMillis(String millis)
  {
    int seconds = Integer.parseInt(millis) / 1000;
    int minutes = seconds / 60;
    seconds %= 60;
    // Always gives three fields: "3725000" is 3725 seconds, which is 62 minutes and 5 seconds, so
    // the result is "01:02:05". Any sub-second remainder is dropped.
    return String.format("%02d:%02d:%02d", new Object[] { Integer.valueOf(minutes / 60), Integer.valueOf(minutes % 60), Integer.valueOf(seconds) });
  }

  private static String padTwoDigits(String digits)
  {
    if (digits.length() >= 2)
    {
      return digits;
    }
    return "0".concat(digits);
  }

  public static void showToast(Context context, String text)
  {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }

  public static boolean isExternalStorageMounted()
  {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }
}
