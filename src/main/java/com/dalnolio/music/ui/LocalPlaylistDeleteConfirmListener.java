package com.dalnolio.music.ui;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.data.DataMap;

/**
 * The confirm button of the playlist dialog. It hands item to LocalPlaylistListPart through its
 * package-level static method.
 */
final class LocalPlaylistDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final DataMap item;
    private DeletePlaylistClickListener owner;

    LocalPlaylistDeleteConfirmListener(DeletePlaylistClickListener owner2, DataMap item2) {
        this.owner = owner2;
        this.item = item2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        LocalPlaylistListPart.deletePlaylist(this.owner.owner.owner, this.item);
    }
}
