/*
 * Callbacks through which a DownloadTask asks its queue to wait, pause, stop or delete it.
 */
package com.welderen.softclient.engine.util.download;

public interface DownloadTaskListener {
    public void onWait(DownloadTask task);

    public void onPause(DownloadTask task);

    public void onStop(DownloadTask task);

    public void onDelete(DownloadTask task);
}
