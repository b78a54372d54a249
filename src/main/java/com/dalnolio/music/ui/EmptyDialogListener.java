/*
 * A dialog button listener for DeletePlaylistClickListener whose click runs no code of its own.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {
    private DeletePlaylistClickListener owner;

    EmptyDialogListener(DeletePlaylistClickListener owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
