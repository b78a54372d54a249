/*
 * Lets a DatabaseManager drive SQLiteOpenHelper: the file is named by the manager, and its create
 * statements run in one transaction when the file is first created and again on upgrade.
 */
package com.welderen.softclient.engine.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class DatabaseHelper extends SQLiteOpenHelper {
	
	private DatabaseManager manager = null;
	
	public DatabaseHelper(DatabaseManager mgr, Context context) {
		// The schema version is fixed at 1, so onUpgrade runs only for a file stored with an older
		// version.
		super(context, mgr.getName(), null, 1);
		this.manager = mgr;
	}

	/* (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		String[] statements = manager.getCreateStatements();
		if (statements != null) {
			db.beginTransaction();
			try {
				for (String s : statements) {
					db.execSQL(s);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				// A failing statement leaves the transaction unmarked, so endTransaction rolls
				// back the earlier statements too; the error is only logged.
				Log.e(manager.getTag(), e.getMessage(), e);
			} finally {
				db.endTransaction();
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(manager.getTag(), "Upgrading database '"+manager.getName()+"' from version "
                + oldVersion + " to " + newVersion);
        // re-run the create statements
        onCreate(db);
	}
	
}
