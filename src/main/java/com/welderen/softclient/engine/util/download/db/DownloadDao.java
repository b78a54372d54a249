/*
 * Stores download records in the downloadTable of a DownloadDbHelper database and moves them to
 * and from DownloadTask objects. The constructor opens the helper, and every later method goes
 * through dbHelper, so the helper must exist before any query; close releases it. Readers select
 * rows by State (equal or not equal to 3) or by Title and copy the DownloadColumns columns into
 * tasks. update writes a task's string entries back, matched on Url and Title. Each cursor is
 * closed in the method that opened it.
 */
package com.welderen.softclient.engine.util.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.download.DownloadColumns;
import com.welderen.softclient.engine.util.download.DownloadQueueListener;
import com.welderen.softclient.engine.util.download.DownloadTask;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DownloadDao {

	private Context context;
	private DownloadDbHelper dbHelper;

	public DownloadDao(Context paramContext)
	{
		this.context = paramContext;
		openDatabase();
	}
	
	/**
	 * Copies every entry of the node into cv, turning '-' into '_' in each key and storing any
	 * non-String value as an empty string; for example Local-Path -> "/sdcard/a" becomes
	 * Local_Path -> "/sdcard/a", while an Integer 5 is stored as "".
	 */
	private static void putAll(DataNode nodeData, ContentValues cv) {
	  Iterator<Map.Entry<String, Object>> entries = nodeData.entries();
		while (entries.hasNext()) {
		  Map.Entry<String, Object> entry = entries.next();
		  String key = entry.getKey();
		  Object value = entry.getValue();
		  String strVal = "";
		  if (value instanceof String) {
		    strVal = (String)value;
		  }
		  cv.put(key.replaceAll("-", "_"), strVal);
		}
  }


	private void openDatabase()
	{
	  // Allows up to three attempts; a failing constructor is logged and retried, and if all three
	  // fail dbHelper stays null.
	  int i = 0;
	  try {
  		while ((this.dbHelper == null) && (i < 3))
  		{
  			try {
  			  this.dbHelper = new DownloadDbHelper(this.context);
  			} catch(Exception e) {
  			  e.printStackTrace();
  			}
  			i++;
  		}
	  } catch (Exception e) {
	    e.printStackTrace();
	  }
	}

	/**
	 * Appends one new DownloadTask per row whose State equals 3 and returns the same list it was
	 * given, so existing entries are kept; with no matching rows the list comes back unchanged.
	 */
	public final List loadCompleted(List paramList)
	{
		String arrayOfString[] = new String[1];
		arrayOfString[0] = String.valueOf(3);

		Cursor localCursor = this.dbHelper.query("downloadTable", DownloadColumns.columns,
		"State=?", arrayOfString, null);
		if ((localCursor != null) && (localCursor.moveToFirst()))
		{
			do
			{
				DownloadTask localDownloadTask = new DownloadTask(context);
				localDownloadTask.setId(localCursor.getInt(localCursor.getColumnIndex("_id")));
				localDownloadTask.setImgUrl(localCursor.getString(localCursor.getColumnIndex("ImgUrl")));
				localDownloadTask.setTitle(localCursor.getString(localCursor.getColumnIndex("Title")));
				localDownloadTask.setUrl(localCursor.getString(localCursor.getColumnIndex("Url")));
				localDownloadTask.setType(localCursor.getString(localCursor.getColumnIndex("Type")));
				localDownloadTask.setConnectType(localCursor.getString(localCursor.getColumnIndex("ConnectType")));
				localDownloadTask.setSizeQuietly(localCursor.getInt(localCursor.getColumnIndex("Size")));
				localDownloadTask.setDownloadedSizeQuietly(localCursor.getInt(localCursor.getColumnIndex("Downloaded_Size")));
				localDownloadTask.setLocalPath(localCursor.getString(localCursor.getColumnIndex("Local_Path")));
				paramList.add(localDownloadTask);
			}while (localCursor.moveToNext());
		}
		if (localCursor != null)
		{
			localCursor.close();
		}
		return paramList;
	}

	public final void close()
	{
		if (this.dbHelper != null)
		{
			this.dbHelper.close();
		}
	}

	/**
	 * The listener gets the cursor already on its first row, and the cursor is closed as soon as
	 * loadFrom returns, so all reading must happen inside that call; with no matching rows the
	 * listener is not called.
	 */
	public final void forEachUnfinished(DownloadQueueListener paramDownloadQueueListener)
	{
		String arrayOfString[] = new String[1];
		arrayOfString[0] = String.valueOf(3);

		Cursor localCursor = this.dbHelper.query("downloadTable", DownloadColumns.columns,
		"State!=?", arrayOfString, null);
		if ((localCursor != null) && (localCursor.moveToFirst()))
		{
			paramDownloadQueueListener.loadFrom(localCursor);
		}
		if (localCursor != null)
		{
			localCursor.close();
		}
	}

	public final void update(DownloadTask paramDownloadTask)
	{
		ContentValues localContentValues = new ContentValues();
		putAll(paramDownloadTask, localContentValues);
		// _id is dropped so the row's primary key is never written from the task; the row is
		// matched by the Url and Title pair instead.
		localContentValues.remove("_id");
		String arrayOfString[] = new String[2];
		arrayOfString[0] = paramDownloadTask.getUrl();
		arrayOfString[1] = paramDownloadTask.getTitle();
		this.dbHelper.updateOrInsert("downloadTable", localContentValues, "Url=? and Title=?", arrayOfString);
	}

	public final void delete(String table, String whereClause, String[] whereArgs)
	{
		this.dbHelper.delete(table, whereClause, whereArgs);
	}

	/**
	 * Fills the task from the first row whose Title equals the task's title and returns true; if
	 * several rows share the title only the first is used, and with none the task is untouched and
	 * false is returned.
	 */
	public final boolean loadByTitle(DownloadTask paramDownloadTask)
	{
		boolean isLoad;
		String arrayOfString[] = new String[1];
		arrayOfString[0] = paramDownloadTask.getTitle();

		Cursor localCursor = this.dbHelper.query("downloadTable", DownloadColumns.columns,
		"Title=?", arrayOfString, null);
		if ((localCursor != null) && (localCursor.moveToFirst()))
		{
			paramDownloadTask.setId(localCursor.getInt(localCursor.getColumnIndex("_id")));
			paramDownloadTask.setImgUrl(localCursor.getString(localCursor.getColumnIndex("ImgUrl")));
			paramDownloadTask.setTitle(localCursor.getString(localCursor.getColumnIndex("Title")));
			paramDownloadTask.setUrl(localCursor.getString(localCursor.getColumnIndex("Url")));
			paramDownloadTask.setType(localCursor.getString(localCursor.getColumnIndex("Type")));
			paramDownloadTask.setConnectType(localCursor.getString(localCursor.getColumnIndex("ConnectType")));
			// Uses setSize and setDownloadedSize here, not the Quietly variants that loadCompleted
			// calls.
			paramDownloadTask.setSize(localCursor.getInt(localCursor.getColumnIndex("Size")));
			paramDownloadTask.setDownloadedSize(localCursor.getInt(localCursor.getColumnIndex("Downloaded_Size")));
			paramDownloadTask.setLocalPath(localCursor.getString(localCursor.getColumnIndex("Local_Path")));
			isLoad = true;
		}
		else
		{
			isLoad = false;
		}
		if (localCursor != null)
		{
			localCursor.close();
		}
		return isLoad;
	}

	/**
	 * Also copies id, URLs, title, type and connect type of the first row with that title into the
	 * task, but not its sizes.
	 */
	public final boolean isComplete(DownloadTask paramDownloadTask)
	{
		boolean isComplete;
		String arrayOfString[] = new String[1];
		arrayOfString[0] = paramDownloadTask.getTitle();

		Cursor localCursor = this.dbHelper.query("downloadTable", DownloadColumns.columns,
		"Title=?", arrayOfString, null);
		if ((localCursor != null) && (localCursor.moveToFirst()))
		{
			paramDownloadTask.setId(localCursor.getInt(localCursor.getColumnIndex("_id")));
			paramDownloadTask.setImgUrl(localCursor.getString(localCursor.getColumnIndex("ImgUrl")));
			paramDownloadTask.setTitle(localCursor.getString(localCursor.getColumnIndex("Title")));
			paramDownloadTask.setUrl(localCursor.getString(localCursor.getColumnIndex("Url")));
			paramDownloadTask.setType(localCursor.getString(localCursor.getColumnIndex("Type")));
			paramDownloadTask.setConnectType(localCursor.getString(localCursor.getColumnIndex("ConnectType")));

			int i = localCursor.getInt(localCursor.getColumnIndex("Size"));
			int j = localCursor.getInt(localCursor.getColumnIndex("Downloaded_Size"));
			// Equal stored sizes give true, e.g. Size 2048 and Downloaded_Size 2048; a row with
			// both at 0 also counts.
			isComplete = i == j;
		}
		else
		{
			isComplete = false;
		}
		if (localCursor != null)
		{
			localCursor.close();
		}
		return isComplete;
	}

	public final void deleteByUrl(DownloadTask paramDownloadTask)
	{
		// Removes every row with the task's Url, whatever its title or state.
		this.dbHelper.delete("downloadTable", "Url=?", new String[]{ paramDownloadTask.getUrl() });
	}
	
}
