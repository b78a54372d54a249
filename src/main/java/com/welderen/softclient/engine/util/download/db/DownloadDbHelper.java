/*
 * Gives ManagedDatabase the file name, log tag and table definition for download records, which
 * DownloadDao reads and writes through this helper.
 */
package com.welderen.softclient.engine.util.download.db;

import android.content.Context;

import com.welderen.softclient.engine.util.database.ManagedDatabase;
import com.welderen.softclient.engine.util.download.DownloadColumns;

public final class DownloadDbHelper extends ManagedDatabase {
    public DownloadDbHelper(Context paramContext)
    {
      super(paramContext);
    }

    @Override
    protected final String[] getCreateStatements()
    {
    	// This is the shared DownloadColumns.createStatements array, not a copy, so writing slot 0
    	// changes it for every other user.
    	String[] stmts = DownloadColumns.createStatements;
    	// Column names must match those DownloadDao reads; Type is declared INTEGER though
    	// DownloadDao reads it with getString, which SQLite allows.
    	stmts[0] = "CREATE TABLE downloadTable (_id  INTEGER PRIMARY KEY,ImgUrl TEXT,Title TEXT,Url TEXT,Type INTEGER,ConnectType TEXT,State INTEGER,Size INTEGER,Downloaded_Size INTEGER,Local_Path TEXT);";
    	return stmts;
    }

    @Override
    protected final String getName()
    {
      return "downloadsqlite.db";
    }

    @Override
    protected final String getTag()
    {
      return "DB:";
    }
}
