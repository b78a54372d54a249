/*
 * Asks whether to leave the player. The neutral "yes" button finishes the activity through
 * ExitDialogListener, and the negative "no" button only closes the dialog.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.view.View;

import com.dalnolio.music.R;

final class ExitClickListener implements View.OnClickListener {
    /**
     * Package-visible so that ExitDialogListener can reach the activity through its owner.
     */
    final NewVideoPlayerActivity activity;

    ExitClickListener(NewVideoPlayerActivity player) {
        this.activity = player;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(this.activity).setMessage("是否退出播放器?").setNegativeButton(R.string.no, new CancelDialogListener(this)).setNeutralButton(R.string.yes, new ExitDialogListener(this)).create();
        alertDialog.show();
    }
}
