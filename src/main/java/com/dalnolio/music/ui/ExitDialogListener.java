/*
 * Confirm handler of the exit dialog: it finishes the activity held by the ExitClickListener that
 * created it.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    private ExitClickListener owner;

    ExitDialogListener(ExitClickListener part) {
        this.owner = part;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.finish();
    }
}
