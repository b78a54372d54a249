package com.dalnolio.music.ui;

import android.content.DialogInterface;

/**
 * Finishes the player's activity, whichever dialog button this is attached to.
 */
final class VideoErrorExitListener implements DialogInterface.OnClickListener {
    private PlayerHandler2 owner;

    VideoErrorExitListener(PlayerHandler2 playerHandler2) {
        this.owner = playerHandler2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.finish();
    }
}
