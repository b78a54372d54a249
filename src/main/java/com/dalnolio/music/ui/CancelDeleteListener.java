/*
 * Handles the No button of the delete dialog that DeleteClickListener shows. That listener pauses
 * the task before asking, so cancelling hands the task back to the download manager's onWait
 * instead of removing it.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.download.DownloadTask;
import com.dalnolio.music.data.server.DownloadServiceApp;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
    private DeleteClickListener deleteListener;
    private final DownloadTask song;

    CancelDeleteListener(DeleteClickListener deleteListener2, DownloadTask song2) {
        this.deleteListener = deleteListener2;
        this.song = song2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        DownloadServiceApp.downloadManager.onWait(this.song);
    }
}
