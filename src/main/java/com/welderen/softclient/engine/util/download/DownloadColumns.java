/*
 * Column names for a stored download record; DownloadTask keeps its fields under the same keys,
 * with "_id" matching BaseColumns.
 */
package com.welderen.softclient.engine.util.download;

import android.provider.BaseColumns;

public final class DownloadColumns implements BaseColumns {
	public static final String[] createStatements = new String[1];
	public static final String[] columns = { "_id", "ImgUrl", "Title", "Url",
			"Type", "ConnectType", "State", "Size", "Downloaded_Size",
			"Local_Path" };
}
