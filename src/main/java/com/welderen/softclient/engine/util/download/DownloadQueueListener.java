/*
 * Callbacks that feed stored task rows to a queue and report a task's completion or end of run.
 */
package com.welderen.softclient.engine.util.download;

import android.database.Cursor;

public interface DownloadQueueListener {
    void loadFrom(Cursor cursor);

    void onComplete(DownloadTask task);

    void onEndRun(DownloadTask task);

}
