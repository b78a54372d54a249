/*
 * Column lists used in LocalMusicStore queries, plus the array that holds the table-creation
 * statements.
 */
package com.dalnolio.music.data.localdb;

import android.provider.BaseColumns;

/**
 * 数据库表格类
 * 
 */
public final class MusicColumns implements BaseColumns {
	/**
	 * Matches the localcontentlist columns except playListName.
	 */
	public static final String[] songColumns = { "_id", "Name", "Title",
			"Singer", "URL", "Album", "Type", "Duration", "album_id" };
	public static final String[] playlistColumns = { "_id", "Name" };
	public static final String[] keywordColumns = { "_id", "Keyword" };

	private static String[] defaultSongColumns = { "_id", "Name", "Title",
			"Singer", "URL", "Album", "Type", "Duration", "album_id" };

	/**
	 * Four slots, filled by MusicDatabaseHelper.getCreateStatements with one CREATE TABLE
	 * statement each.
	 */
	public static final String[] createSql = new String[4];
}
