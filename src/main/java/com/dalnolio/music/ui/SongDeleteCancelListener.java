/*
 * Dialog button listener tied to a DeleteConfirmListener. Its onClick has an empty body and
 * ignores both the dialog and the button index it receives.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

/**
 * Cancel button that does nothing itself.
 */
final class SongDeleteCancelListener implements DialogInterface.OnClickListener {
    private DeleteConfirmListener owner;

    SongDeleteCancelListener(DeleteConfirmListener deleteConfirmListener) {
        this.owner = deleteConfirmListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
