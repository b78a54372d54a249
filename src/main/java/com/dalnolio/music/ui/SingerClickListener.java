package com.dalnolio.music.ui;

import android.view.View;

final class SingerClickListener implements View.OnClickListener {
    private CreateListFromMenuClickListener owner;

    SingerClickListener(CreateListFromMenuClickListener owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onClick(View view) {
        // Passes the name of the selected playlist to LocalPlaylistPart through its package-level
        // static method.
        LocalPlaylistPart.access$200(this.owner.owner.owner.playlistPart, this.owner.owner.owner.playlistPart.selectedPlaylist.name);
    }
}
