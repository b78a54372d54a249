/*
 * Toggles one download task between waiting and paused when its row button is clicked, then
 * refreshes the download list.
 */
package com.dalnolio.music.ui;

import android.view.View;

import com.welderen.softclient.engine.util.download.DownloadTask;
import com.dalnolio.music.data.server.DownloadServiceApp;

final class DownloadClickListener implements View.OnClickListener {
    private final DownloadTask task;
    private DownloadItemViewFactory owner;
    DownloadClickListener(DownloadItemViewFactory downloadItemViewFactory, DownloadTask obj) {
        this.owner = downloadItemViewFactory;
        this.task = obj;
    }

    @Override
    public final void onClick(View view) {
        // States 0 and 1 go to onPause; every other state is put back in the wait queue through
        // onWait.
        if(this.task.getState() != 1 && this.task.getState() != 0) {
            this.task.getState();
            DownloadServiceApp.downloadManager.onWait(this.task);
        } else {
            DownloadServiceApp.downloadManager.onPause(this.task);
        }

        // The list is redrawn so that the row shows the task's new state.
        this.owner.owner.imageList.notifyDataChanged();
    }
}
