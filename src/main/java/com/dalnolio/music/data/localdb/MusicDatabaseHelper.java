/*
 * Gives the ManagedDatabase base class its file name, log tag and the statements that create four
 * tables: playlist songs, search keywords, playlist names and allmusic.
 */
package com.dalnolio.music.data.localdb;

import android.content.Context;

import com.welderen.softclient.engine.util.database.ManagedDatabase;

/**
 * 操作本地数据库类
 * 
 */
public final class MusicDatabaseHelper extends ManagedDatabase {
	public MusicDatabaseHelper(Context context) {
		super(context);
	}

	@Override
	protected final String[] getCreateStatements() {
		// Writes into the shared MusicColumns.createSql array and returns that same array rather
		// than a new one, so each call overwrites the four slots with identical text.
		MusicColumns.createSql[0] = "CREATE TABLE localcontentlist (_id  INTEGER PRIMARY KEY,Name TEXT,playListName TEXT,Title TEXT,Singer TEXT,URL TEXT,Album TEXT,Type TEXT,album_id TEXT,Duration TEXT );";
		MusicColumns.createSql[1] = "CREATE TABLE searchKey (_id  INTEGER PRIMARY KEY,Keyword TEXT)";
		MusicColumns.createSql[2] = "CREATE TABLE localPlaylist (_id  INTEGER PRIMARY KEY,Name TEXT);";
		MusicColumns.createSql[3] = "CREATE TABLE allmusic (_id  INTEGER PRIMARY KEY,Name TEXT,Title TEXT,Singer TEXT,URL TEXT,Album TEXT,Type TEXT,album_id TEXT,Duration TEXT);";
		return MusicColumns.createSql;

	}

	@Override
	protected final String getName() {
		return "music.db";
	}

	@Override
	protected final String getTag() {
		return "DB:";
	}
}
