package com.dalnolio.music.ui;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.download.DownloadTask;
import com.dalnolio.music.data.server.DownloadServiceApp;

/**
 * The Yes button of the delete dialog. It removes the task from the manager, its row in
 * downloadTable and its partial file, then refreshes the list.
 */
final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private DeleteClickListener deleteListener;
    private final DownloadTask song;

    ConfirmDeleteListener(DeleteClickListener deleteListener2, DownloadTask song2) {
        this.deleteListener = deleteListener2;
        this.song = song2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // A task in state 3 is left in place, and only a message is shown.
        if (this.song.getState() == 3) {
            MainActivity.dispatchText("下载已完成,无法删除！");
            return;
        }
        DownloadServiceApp.downloadManager.onDelete(this.song);
        this.deleteListener.host.owner.loadData();
        // The empty view is shown once no tasks remain, including when the task list is null.
        if (DownloadServiceApp.downloadManager == null || DownloadServiceApp.downloadManager.size() <= 0) {
            this.deleteListener.host.owner.showEmptyView();
        }
    }
}
