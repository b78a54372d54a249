/*
 * Dialog button handler that finishes the activity held by its VideoPlayerControlHandler. It does
 * not check which button was pressed.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

final class VideoErrorExitListener implements DialogInterface.OnClickListener {
    private VideoPlayerControlHandler owner;

    VideoErrorExitListener(VideoPlayerControlHandler controlHandler) {
        this.owner = controlHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.finish();
    }
}
