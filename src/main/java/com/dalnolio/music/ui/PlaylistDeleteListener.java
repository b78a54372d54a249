package com.dalnolio.music.ui;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.data.DataMap;

/**
 * Confirm button that deletes the captured entry via LocalSongListPart.deleteSong, on the host
 * of the long-click listener.
 */
final class PlaylistDeleteListener implements DialogInterface.OnClickListener {
    private DeleteConfirmListener owner;
    private final DataMap playlist;

    PlaylistDeleteListener(DeleteConfirmListener deleteConfirmListener, DataMap dataMap) {
        this.owner = deleteConfirmListener;
        this.playlist = dataMap;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        LocalSongListPart.deleteSong(this.owner.owner.host, this.playlist);
    }
}
