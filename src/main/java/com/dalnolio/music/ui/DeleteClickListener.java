/*
 * Asks before deleting a download. A click first pauses the task through the download manager. It
 * then shows a dialog naming the song's Title, whose No button (CancelDeleteListener) puts the
 * task back to waiting and whose Yes button (ConfirmDeleteListener) deletes it.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.download.DownloadTask;
import com.dalnolio.music.R;
import com.dalnolio.music.data.server.DownloadServiceApp;

final class DeleteClickListener implements View.OnClickListener {
    private final DownloadTask download;
    private final DataNode song;
    /**
     * ConfirmDeleteListener reaches the list owner through host to reload the data after a delete.
     */
    final DownloadItemViewFactory host;

    DeleteClickListener(DownloadItemViewFactory host, DownloadTask download, DataNode song) {
        this.host = host;
        this.download = download;
        this.song = song;
    }

    @Override
    public final void onClick(View v) {
        DownloadServiceApp.downloadManager.onPause(download);
        new AlertDialog.Builder(host.owner.getContext()).setMessage(new StringBuilder("是否删除").append(song.getString("Title")).append("?").toString()).setNegativeButton(R.string.no, new CancelDeleteListener(this, download)).setNeutralButton(R.string.yes, new ConfirmDeleteListener(this, download)).create().show();
    }
}
