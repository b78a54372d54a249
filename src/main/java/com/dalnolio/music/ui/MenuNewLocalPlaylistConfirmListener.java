package com.dalnolio.music.ui;

import android.view.View;

final class MenuNewLocalPlaylistConfirmListener implements View.OnClickListener {
    private CreateListFromMenuClickListener owner;

    MenuNewLocalPlaylistConfirmListener(CreateListFromMenuClickListener owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onClick(View view) {
        // Creates a local playlist named by the text typed into the new-list dialog.
        LocalPlaylistPart.createPlaylist(this.owner.owner.owner.owner, this.owner.owner.owner.owner.playlistAdapter.title);
    }
}
