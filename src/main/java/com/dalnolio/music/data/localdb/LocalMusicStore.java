/*
 * Keeps the app's own song, playlist and search-keyword tables in a MusicDatabaseHelper, and
 * offers static helpers that read song rows and album-art bitmaps from the platform MediaStore.
 * The constructor opens the database. Instance methods then use the database field, and close
 * releases it. Songs move between methods as DataMap rows keyed Name, Title, Singer, URL, Album,
 * Type, Duration and album_id, the same names as the localcontentlist columns, so rows from
 * getSongsInPlaylist can be passed to addSong. createPlaylist and addSong wrap their insert in raw
 * BEGIN and COMMIT statements.
 */
package com.dalnolio.music.data.localdb;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Audio.Media;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.data.ValueList;
import com.dalnolio.music.ui.MainActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * 操作本地数据库类
 * 
 */
public final class LocalMusicStore {
	/**
	 * Stays null until openDatabase succeeds; every instance method except close dereferences it
	 * without a check, so they need a successful open.
	 */
	private MusicDatabaseHelper database;
	private Context	 			context;
	/**
	 * Set true only after a helper was created, and set false again by close.
	 */
	private boolean opened = false;
	/**
	 * One Options object reused by every loadAlbumArt call: the first decode sets
	 * inJustDecodeBounds, and the second clears it and sets inSampleSize.
	 */
	private final static Options decodeOptions = new Options();
	public LocalMusicStore(Context context) {
		this.context = context;
		openDatabase();
	}

	/**
	 * Decodes an album's art in two passes, bounds first and pixels second, so that a large image
	 * is subsampled before it is scaled to exactly 99 by 100.
	 */
	public static Bitmap loadAlbumArt(Context context, long albumId) {
		ContentResolver res = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
		if (uri != null) {
			ParcelFileDescriptor fd = null;
			try {
				fd = res.openFileDescriptor(uri, "r");
				decodeOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, decodeOptions);
				// Finds a power-of-two sample size. For an 800x800 image, w and h start at 400,
				// become 200 (size 2) and then 100 (size 4), and the loop stops because 100 is not
				// greater than 100, so the decode is about 200x200.
				int w = decodeOptions.outWidth >> 1;
				int h = decodeOptions.outHeight >> 1;
				int size = 1;
				while (w > 99 && h > 100) {
					w >>= 1;
					h >>= 1;
					size <<= 1;
				}
				decodeOptions.inSampleSize = size;
				decodeOptions.inJustDecodeBounds = false;
				Bitmap bm = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, decodeOptions);
				// After the second decode, outWidth and outHeight hold the decoded size, so
				// scaling is skipped only when the image already came out at 99x100.
				if (bm != null && (decodeOptions.outWidth != 99 || decodeOptions.outHeight != 100)) {
					Bitmap scaled = Bitmap.createScaledBitmap(bm, 99, 100, true);
					// createScaledBitmap can return the same object, and recycling it then would
					// free the bitmap that is returned.
					if (scaled != bm)
						bm.recycle();
					bm = scaled;
				}
				return bm;
			} catch (FileNotFoundException e) {	
				return null;
			} finally {
				try {
					if (fd != null)
						fd.close();
				} catch (IOException e) {}
			}
		}
		return null;
	}

	/**
	 * Returns MediaStore rows whose display name equals title exactly and whose file path contains
	 * where, ordered by album key; it gives an empty list, never null, when nothing matches or the
	 * cursor is null.
	 */
	public static DataList queryLocalSongs(Context context, String where, String title) {
		ContentResolver res = context.getContentResolver();
		Uri uri = Media.EXTERNAL_CONTENT_URI;
		String selection = Media.DISPLAY_NAME + " = ? and " + Media.DATA + " like ?";
		// String.valueOf turns a null title into the text "null", and a null where becomes the
		// pattern "%null%".
		String[] selectionArgs = { String.valueOf(title), "%" + where + "%" };
		Cursor c = res.query(uri, null, selection, selectionArgs, Media.ALBUM_KEY);
		DataList songs = new DataList();
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				DataMap song = new DataMap();
				song.put2("Name", c.getString(c.getColumnIndexOrThrow(Media.DISPLAY_NAME)));
				song.put2("Title", c.getString(c.getColumnIndexOrThrow(Media.TITLE)));
				song.put2("Singer", c.getString(c.getColumnIndexOrThrow(Media.ARTIST)));
				song.put2("URL", c.getString(c.getColumnIndexOrThrow(Media.DATA)));
				song.put2("Album", c.getString(c.getColumnIndexOrThrow(Media.ALBUM)));
				song.put2("Type", c.getString(c.getColumnIndexOrThrow(Media.MIME_TYPE)));
				song.put2("album_id", c.getString(c.getColumnIndexOrThrow(Media.ALBUM_ID)));
				songs.add(song);
				c.moveToNext();
			}
		}
		if (c != null)
			c.close();
		
		return songs;
	}

	/**
	 * Copies each entry of the node into ContentValues. Values that are not Strings are stored as
	 * empty strings, and hyphens in keys become underscores, so "album-id" is written as
	 * "album_id".
	 */
	private static void copyValues(DataNode src, ContentValues dest) {
		for (Iterator<?> i = src.entries(); i.hasNext();) {
			Map.Entry<?, ?> e = (Map.Entry<?, ?>) i.next();
			String key = (String)e.getKey();
			Object rawValue = e.getValue();
			String value = "";
			if( rawValue instanceof String )
				value = (String) rawValue;
			dest.put(key.replaceAll("-", "_"), value);
		}
	}

	/**
	 * Tries to create the helper up to three times and stops at the first success; if all three
	 * attempts throw, database stays null and opened stays false.
	 */
	private void openDatabase() {
		try {
			int count = 0;
			while (database == null && count < 3) {
				try {
					count = count + 1;
					database = new MusicDatabaseHelper(context);
					opened = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts values through copyValues, so any non-String value is written as an empty string,
	 * and returns whatever count updateOrInsert reports.
	 */
	public final int update(String table, DataNode values, String whereClause, String[] whereArgs) {
		ContentValues dest = new ContentValues();
		copyValues(values, dest);
		return database.updateOrInsert(table, dest, whereClause, whereArgs);
	}

	public final void close() {
		if (database != null) 
			database.close();
		opened = false;
	}
	/**
	 * Removes every localcontentlist row with this Title, in every playlist, not only one.
	 */
	public final void deleteByTitle(DataMap data) {
		String Title = data.getString("Title");
		String sql = "Title= ?";
		String[] values = { Title };
		database.delete("localcontentlist", sql, values);
	}
	/**
	 * Adds a playlist name unless ten already exist; duplicate names are not checked here, and
	 * playlistExists is the separate check for that.
	 */
	public final void createPlaylist(String listName) {
		if (listName == null)
			throw new NullPointerException(" paly list name can not be Null!!");
		Cursor c = database.query("localPlaylist", MusicColumns.playlistColumns, null, null, null);
		// With ten or more rows the user gets a message and nothing is inserted.
		if (c != null && c.getCount() >= 10) {
			MainActivity.dispatchText("已经超过最大列表数10!");
			c.close();
			return;
		}
		if (c != null)
			c.close();
		
		long tmStart = System.currentTimeMillis();
		try	{
			database.execSql("BEGIN");
			ContentValues playNames = new ContentValues();
			// An empty name still runs BEGIN and COMMIT but inserts nothing.
			if (!listName.equals("")) {
				playNames.put("Name", listName);
				database.insert("localPlaylist", playNames);
			}
		} finally {
			// COMMIT runs in finally, so it is also issued when the insert throws.
			database.execSql("COMMIT");
			long tmEnd = System.currentTimeMillis();
			System.out.println("Time-consuming database operations:" + (tmEnd - tmStart));
		}
	}

	/**
	 * Inserts one song row under a playlist; each field is put only when non-empty, so empty
	 * fields stay NULL in the row, and an existing identical song is not checked for here (see
	 * containsSong).
	 */
	public final void addSong(String playListName, DataNode data) {
		if (playListName == null)
			throw new NullPointerException(" paly list name can not be Null!!");
		long tmStart = System.currentTimeMillis();
		try	{
			database.execSql("BEGIN");
			ContentValues values = new ContentValues();
			if (!playListName.equals("")) {
				values.put("playListName", playListName);
			}
			String name = data.getString("Name");
			if (!name.equals("")) {
				values.put("Name", name);
			}
			String Title = data.getString("Title");
			if (!"".equals(Title)) {
				values.put("Title", Title);
			}
			String Singer = data.getString("Singer");
			if (!Singer.equals("")) {
				values.put("Singer", Singer);
			}
			String URL = data.getString("URL");
			if (!URL.equals("")) {
				values.put("URL", URL);
			}
			String album = data.getString("Album");
			if (!album.equals("")) {
				values.put("Album", album);
			}
			String Type = data.getString("Type");
			if (!Type.equals("")) {
				values.put("Type", Type);
			}
			String duration = data.getString("Duration");
			if (!duration.equals("")) {
				values.put("Duration", duration);
			}
			String album_id = data.getString("album_id");
			if (!album_id.equals("")) {
				values.put("album_id", album_id);
			}
			database.insert("localcontentlist", values);
		}
		finally {
			database.execSql("COMMIT");
			long tmEnd = System.currentTimeMillis();
			System.out.println("Time-consuming database operations:" + (tmEnd - tmStart));
		}
	}
	
	public final void deleteRows(String table, String whereClause, String[] whereArg) {
		database.delete(table, whereClause, whereArg);
	}
	
	/**
	 * True when at least one row has this exact Name in this playlist.
	 */
	public final boolean containsSong(String Name, String playListName) {
		String selection = "Name = ? and playListName = ?";
		String[] selectionArgs = { Name, playListName };
		Cursor cursor = database.query("localcontentlist", MusicColumns.songColumns, selection, selectionArgs, null);
		boolean result = true;
		if( cursor == null || cursor.getCount() <= 0 ) {
			result = false;
		}
		if (cursor != null)
			cursor.close();
		return result;
	}
	/**
	 * Returns every stored keyword in query order; the cursor is used before its null check, so a
	 * null cursor would throw here.
	 */
	public final ValueList getSearchKeys() {
		Cursor c = database.query("searchKey", MusicColumns.keywordColumns, null, null, null);
		ValueList keys = new ValueList();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			keys.add(c.getString(c.getColumnIndex("Keyword")));
			c.moveToNext();
		}
		if (c != null)
			c.close();
		
		return keys;
	}	
	
	public final boolean playlistExists(String listName) {
		String selection = "Name = ?";
		String[] selectionArgs = { listName };
		Cursor cursor = database.query("localPlaylist", MusicColumns.playlistColumns, selection, selectionArgs, null);
		boolean result = true;
		if (cursor == null || cursor.getCount() <= 0) {
			result = false;
		}
		if (cursor != null)
			cursor.close();
		
		return result;
	}
	/**
	 * Returns null only when the query gives no cursor; no playlists gives an empty list.
	 */
	public final DataList getPlaylists() {
		Cursor c = database.query("localPlaylist", new String[]{ "Name" }, null, null, null);
		if (c != null) {
			DataList playlist = new DataList();
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
				DataNode data = new DataMap();
				data.put2("Name", c.getString(c.getColumnIndex("Name")));
				playlist.addNode(data);
			}
			if (c != null) 
				c.close();
			return playlist;
		}
		return null;
	}
	/**
	 * Returns at once if the keyword is already stored; otherwise, when five or more keywords
	 * exist, it removes the one with the smallest _id.
	 */
	public final void addSearchKey(String key) {
		Cursor c = database.query("searchKey",  	MusicColumns.keywordColumns, "Keyword=?", new String[]{key},  null);
		if (c != null && c.getCount() > 0) {
			c.close();
			return;
		}
		c.close();
		Cursor allKeys = database.query("searchKey",  	MusicColumns.keywordColumns, null, null,  null);
		// 超过5条时删除最早的一条
		if (allKeys != null && allKeys.getCount() >= 5) {
			// In SQLite, the smallest INTEGER PRIMARY KEY is normally the row inserted first.
			String sql = "_id=(select min(_id) from searchKey)";
			database.deleteLogged("searchKey", sql, null);
		}
		allKeys.close();
	}	
	/**
	 * Returns the songs of one playlist with the same keys addSong reads, but without
	 * playListName; it gives null only when the query returns no cursor.
	 */
	public final DataList getSongsInPlaylist(String playlist)
	{
		Cursor c = database.queryDistinct(true, "localcontentlist", MusicColumns.songColumns, "playListName=?", new String[]{ playlist }, null);
		if (c != null) {
			DataList songs = new DataList();
			c.moveToFirst();
			while (!c.isAfterLast()) {
				DataNode data = new DataMap();
				data.put2("Name", c.getString(c.getColumnIndex("Name")));
				data.put2("Title", c.getString(c.getColumnIndex("Title")));
				data.put2("Singer", c.getString(c.getColumnIndex("Singer")));
				data.put2("URL", c.getString(c.getColumnIndex("URL")));
				data.put2("Album", c.getString(c.getColumnIndex("Album")));
				data.put2("Type", c.getString(c.getColumnIndex("Type")));
				data.put2("Duration", c.getString(c.getColumnIndex("Duration")));
				data.put2("album_id", c.getString(c.getColumnIndex("album_id")));
				songs.addNode(data);
				c.moveToNext();
			}
			if (c != null)
				c.close();
			return songs;
		}
		
		return null;
	}
}
