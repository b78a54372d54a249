package com.dalnolio.music.ui;

import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;

final class RenamePlaylistClickListener implements View.OnClickListener {
    private RenameLocalPlaylistClickListener owner;
    private final DataMap playlist;

    RenamePlaylistClickListener(RenameLocalPlaylistClickListener renameLocalPlaylistClickListener, DataMap dataMap) {
        this.owner = renameLocalPlaylistClickListener;
        this.playlist = dataMap;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The new name is taken from detailAdapter.title four owners up and passed on as is.
        String str = this.owner.owner.owner.owner.detailAdapter.title;
        LocalPlaylistListPart.renamePlaylist(this.owner.owner.owner, this.playlist, str);
    }
}
