/*
 * Negative-button handler of the exit dialog. It does nothing, so the dialog just closes and the
 * player stays open.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    private ExitClickListener owner;

    CancelDialogListener(ExitClickListener part) {
        this.owner = part;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
