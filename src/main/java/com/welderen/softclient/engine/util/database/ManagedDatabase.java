/*
 * Base for concrete databases: the database opens as soon as the object is constructed, and the
 * data methods are final, so subclasses supply only the name, log tag and create statements that
 * DatabaseManager leaves abstract.
 */
package com.welderen.softclient.engine.util.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public abstract class ManagedDatabase extends DatabaseManager {

	public ManagedDatabase(Context context) {
		// open runs before any subclass constructor body, yet it calls getName and getTag, and
		// getCreateStatements on a new file, so these must not rely on subclass fields.
		open(context);
	}

	/**
	 * try to update,if not exist insert
	 * 
	 * @param table
	 * @param values
	 * @param where
	 * @param whereArgs
	 * @return
	 */
	@Override
	public final int updateOrInsert(String table, ContentValues values, String where, String[] whereArgs) {
		return super.updateOrInsert(table, values, where, whereArgs);
	}

	@Override
	public final int deleteLogged(String table, String where, String[] whereArgs) {
		return super.deleteLogged(table, where, whereArgs);
	}

	@Override
	public final long insert(String table, ContentValues values) {
		return super.insert(table, values);

	}

	@Override
	public final Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String order) {
		return super.query(table, columns, selection, selectionArgs, order);
	}

	@Override
	public final Cursor queryDistinct(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String order) {
		return super.queryDistinct(distinct, table, columns, selection, selectionArgs, order);
	}

	@Override
	public final void execSql(String statement) {
		super.execSql(statement);
	}

	@Override
	public final int delete(String table, String whereClause, String[] args) {
		return super.delete(table, whereClause, args);
	}
}
