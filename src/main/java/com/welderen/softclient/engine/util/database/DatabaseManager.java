package com.welderen.softclient.engine.util.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

/**
 * Wraps one SQLiteDatabase. open must be called before any other method, since the database field
 * is null until then.
 */
public abstract class DatabaseManager {

	private SQLiteDatabase database = null;
	private DatabaseHelper helper = null;

	/**
	 * update the rows, insert a new one if none was updated
	 * 
	 * @param table
	 * @param values
	 * @param where
	 * @param whereArgs
	 * @return
	 */
	public int updateOrInsert(String table, ContentValues values, String where, String[] whereArgs) {
		// Returns the number of rows updated. If none, it inserts and returns 1 when insert gives
		// a row id above 0, else 0. For example, an update matching 3 rows gives 3; matching none
		// with insert returning row id 5 gives 1; a failed insert (-1) gives 0.
		int count = database.update(table, values, where, whereArgs);
		long result = 0;

		if (count == 0) {
			result = database.insert(table, "", values);
		}

		if (result > 0)
			count = 1;

		return count;
	}

	/**
	 * delete the data, logging failures
	 * 
	 * @param table
	 * @param where
	 * @param whereArgs
	 * @return
	 */
	public int deleteLogged(String table, String where, String[] whereArgs) {
		int count = 0;
		try {
			// Exceptions are logged and reported as 0 rows deleted. delete below does the same but
			// only prints the trace.
			count = database.delete(table, where, whereArgs);
		} catch (Exception exception) {
			Log.e("DELETE", exception.toString());
		}
		return count;
	}

	/**
	 * insert a row
	 * 
	 * @param table
	 * @param values
	 * @return
	 */
	public long insert(String table, ContentValues values) {
		long result = -1;
		// An empty table name skips the insert and returns -1, the same value
		// SQLiteDatabase.insert returns on failure.
		if (table.length() > 0) {
			result = database.insert(table, "", values);
		}

		return result;
	}

	/**
	 * query the table
	 * 
	 * @param table
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @param sort
	 * @return
	 */
	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String sort) {
		Cursor result = null;
		// Returns null for an empty table name, an empty column list, or a query that throws.
		// Callers must check for null before using the cursor.
		if (table.length() == 0 || columns.length == 0) {
			return null;
		}

		String orderBy = null;
		// A null or empty sort means no ORDER BY.
		if (!TextUtils.isEmpty(sort)) {
			orderBy = sort;
		}

		try {
			result = database.query(table, columns, selection, selectionArgs, null, null, orderBy);
		} catch (Exception e) {
			Log.e(getTag(), e.toString());
		}

		return result;
	}

	/**
	 * get the results of SELECT DISTINCT table.column FROM table
	 * 
	 * @param distinct
	 * @param table
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @param sort
	 * @return
	 */
	public Cursor queryDistinct(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String sort) {
		Cursor result = null;
		if (table.length() == 0 || columns.length == 0) {
			return null;
		}
		String orderBy = null;
		if (!TextUtils.isEmpty(sort)) {
			orderBy = sort;
		}

		try {
			result = database.query(distinct, table, columns, selection, selectionArgs, null, null, orderBy, null);
		} catch (Exception e) {
			Log.e(getTag(), e.toString());
		}

		return result;
	}

	/**
	 * open the database
	 * 
	 * @param c
	 */
	public final void open(Context c) {
		Log.i(getTag(), "Open database '" + getName() + "'");
		this.helper = new DatabaseHelper(this, c);
		this.database = helper.getWritableDatabase();
	}

	/**
	 * close the database
	 */
	public final void close() {
		// Closes through the helper, but the database field still refers to the closed database.
		// open must be called again before reuse.
		if (helper != null) {
			Log.i(getTag(), "Close database '" + getName() + "'");
			helper.close();
		}
	}

	/**
	 * get the name of the database
	 * 
	 * @return
	 */
	protected abstract String getName();

	/**
	 * get the log tag
	 * 
	 * @return
	 */
	protected abstract String getTag();

	/**
	 * execute Sql statement
	 * 
	 * @param statement
	 */
	public void execSql(String statement) {
		database.execSQL(statement);
	}

	/**
	 * get the sql statements to create the tables
	 * 
	 * @return
	 */
	protected abstract String[] getCreateStatements();

	/**
	 * delete the data
	 * 
	 * @param table
	 * @param whereClause
	 * @param args
	 * @return
	 */
	public int delete(String table, String whereClause, String[] args) {
		int flag = 0;
		try {
			flag = this.database.delete(table, whereClause, args);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return flag;
	}
}
