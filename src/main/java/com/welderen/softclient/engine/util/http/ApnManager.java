/*
 * Reads and changes the device's APN list through the telephony carriers content provider.
 * setPreferredApn finds the current row whose apn matches a name and writes its _id to the
 * preferapn URI. readApns copies all carrier rows into a DataList, which restoreApns can later
 * insert again, making the re-inserted "3gnet" row the preferred one. Each cursor opened here is
 * closed in the same method.
 */
package com.welderen.softclient.engine.util.http;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

/**
 * 管理代理，并可在代理和非代理之间进行切换 
 */
public final class ApnManager {
  
  private final String carriersUri = "content://telephony/carriers";
  private final String preferApnUri = "content://telephony/carriers/preferapn";
  
  private final int defaultState = 0;
  private final int activeState = 1;
  
  //中国联通3gwap设置。
  private final DataNode cmwapConfig = (new DataMap())
  .put2("name", "中国联通3GWAP设置")
  .put2("apn", "3gwap")
  .put2("mcc", "460")
  .put2("mnc", "01")
  .put2("numeric", "46001")
  .put2("proxy", "10.0.0.172")
  .put2("port", "80")
  .put2("type", "default");
  
  //中国联通3gnet设置。
  private final DataNode cmnetConfig = (new DataMap())
  .put2("name", "中国联通3GNET设置")
  .put2("apn", "3gnet")
  .put2("mcc", "460")
  .put2("mnc", "01")
  .put2("numeric", "46001")
  .put2("type", "default");
  
  private final DataNode mmsConfig = (new DataMap())
  .put2("name", "中国联通3G彩信设置")
  .put2("apn", "3gwap")
  .put2("mcc", "460")
  .put2("mnc", "01")
  .put2("numeric", "46001")
  .put2("mmsproxy", "10.0.0.172")
  .put2("mmsport", "mmsport")
  .put2("proxy", "10.0.0.172")
  .put2("port", "80")
  .put2("type", "mms")
  .put2("mmsc", "http://mmsc.myuni.com.cn");
  
  private final String idColumn = "_id";
  private DataList apnList = null;
  private DataList currentList = null;
  private Context context = null;
  private int state = 0;
  private String proxyApn = "3gwap";
  public String defaultApn = "3gnet";
  public ApnManager(Context paramContext) {
    this.context = paramContext;
    this.state = 2;
  }

  /**
   * Returns 1 after pointing preferapn at the first row with apn equal to the lowercased name and
   * current = 1, or 0 when no such row exists; for example "3GNET" is looked up as "3gnet".
   */
  public final int setPreferredApn(String paramString) {
    ContentResolver resolver = this.context.getContentResolver();
    Cursor cur = resolver.query(Uri.parse("content://telephony/carriers"), null, " apn = ? and current = 1",
      new String[] { paramString.toLowerCase() }, null);
    String str1 = null;
    if ((cur != null) && (cur.moveToFirst())) {
      str1 = cur.getString(cur.getColumnIndex("_id"));
    }
    if (cur != null) {
      cur.close();
    }
    if (str1 != null) {
      ContentValues values = new ContentValues();
      values.put("apn_id", str1);
      Uri url = Uri.parse("content://telephony/carriers/preferapn");
      resolver.update(url, values, null, null);
      return 1;
    }
    return 0;
  }

  /**
   * Rebuilds apnList on every call and returns it; each carrier row becomes one node of string
   * values, and if reading fails partway the rows read so far are still returned.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final DataList readApns() {
    this.apnList = DataList.of(DataMap.wrap((Object) "apn"));
    DataList nodeList = this.apnList;
    String uri = "content://telephony/carriers";
    Uri uri1 = Uri.parse(uri);
    ContentResolver resolver = context.getContentResolver();
    Cursor cur = resolver.query(uri1, null, null, null, null);
    try {
      if (cur != null) {
        String columnNames[] = cur.getColumnNames();
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
          DataNode node = nodeList.appendNewNode();
          int c = 0;
          for (int i = columnNames.length; c < i; c++) {
            String columnName = columnNames[c];
            // Null columns are skipped, so a node never holds a null value.
            if (cur.getString(cur.getColumnIndex(columnName) ) == null) {
              continue;
            }
            node.put2(columnName, cur.getString(cur
                .getColumnIndex(columnName)));
          }
          cur.moveToNext();
        }
      }
      return apnList;
    } catch (Exception exception) {
      return apnList;
    } finally {
      if (cur != null) {
        cur.close();
      }
    }
  }

  /**
   * Inserts each non-empty node as a new carrier row and remembers the _id of an inserted row
   * whose apn is "3gnet"; when several match, the last one wins.
   */
  @SuppressWarnings("unchecked")
  public final void restoreApns(DataList nodeList) {
    String str = null;
    ContentResolver resolver = this.context.getContentResolver();
    for (DataNode node : (Iterable<DataNode>) nodeList) {
      if ((node == null) || (node.count() <= 0)) {
        continue;
      }
      ContentValues nodeValues = node.toContentValues();
      Uri uri = resolver.insert(Uri.parse("content://telephony/carriers"),
          nodeValues);
      Cursor cur = null;
      if ((uri != null) && (node.findValue("apn").equals("3gnet"))) {
        cur = resolver.query(uri, null, null, null, null);
        int index = cur.getColumnIndex("_id");
        cur.moveToFirst();
        str = cur.getString(index);
      }
      if (cur == null)
        continue;
      cur.close();
    }
    // str is still null here when no "3gnet" row was inserted, and that value is written as
    // apn_id.
    System.out.println(" Set the default apn :" + str + " !!!");
    ContentResolver localContentResolver = this.context.getContentResolver();
    ContentValues values2 = new ContentValues();
    values2.put("apn_id", str);
    Uri localUri = Uri.parse("content://telephony/carriers/preferapn");
    localContentResolver.update(localUri, values2, null, null);
  }

  public final DataList getCurrentList() {
    return currentList;
  }
}
