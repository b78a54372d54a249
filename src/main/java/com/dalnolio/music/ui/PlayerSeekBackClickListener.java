/*
 * Back button for the video player. While the media player is playing, it seeks back five seconds.
 * For a stream with no Local_Path, it then disables the skip, play and progress controls.
 */
package com.dalnolio.music.ui;

import android.view.View;

import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.SurfaceViewModle;

final class PlayerSeekBackClickListener implements View.OnClickListener {
    private VideoPlayerPart owner;

    PlayerSeekBackClickListener(VideoPlayerPart videoPlayerPart) {
        this.owner = videoPlayerPart;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.owner.activity.surfaceView != null) {
            SurfaceViewModle surfaceViewModle = this.owner.activity.surfaceView;
            if (surfaceViewModle.mediaPlayer.isPlaying()) {
                int currentPosition = surfaceViewModle.mediaPlayer.getCurrentPosition();
                // The position is in milliseconds, so at 12000 the seek target is 7000.
                surfaceViewModle.mediaPlayer.seekTo(currentPosition - 5000);
            }
            // This check runs whether or not a seek happened.
            if (!this.owner.info.hasKey("Local_Path")) {
                this.owner.disableSkipButtons();
                this.owner.activity.playButton.setEnabled(false);
                this.owner.activity.playButton.setImageResource(R.drawable.ic_media_pause_unable);
                this.owner.activity.progressBar.setEnabled(false);
            }
        }
    }
}
