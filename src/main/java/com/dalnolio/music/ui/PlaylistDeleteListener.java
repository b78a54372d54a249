package com.dalnolio.music.ui;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.data.DataMap;

/**
 * Confirm button that deletes the captured entry via LocalSongListPart.deleteItem, three owners
 * up.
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
        LocalSongListPart.deleteItem(this.owner.owner.owner, this.playlist);
    }
}
