/*
 * Handles VideoPlayerPart's play button in four cases. With no surface yet, it creates one, plays
 * localPath and shows the tips text. While playing, it pauses. When stopped with savedPosition 0,
 * it resumes. Otherwise it seeks to savedPosition and then clears it.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class PlayButtonClickListener implements View.OnClickListener {
    private VideoPlayerPart owner;

    PlayButtonClickListener(VideoPlayerPart videoPlayerPart) {
        this.owner = videoPlayerPart;
    }

    @Override
    public final void onClick(View v) {
        if(this.owner.activity.surfaceView == null) {
            this.owner.initSurface();
            this.owner.playPath(this.owner.localPath);
            this.owner.tipsText.setVisibility(View.VISIBLE);
        } else if(this.owner.activity.surfaceView.isPlaying()) {
            this.owner.pausePlayback();
        } else if(this.owner.activity.savedPosition == 0) {
            this.owner.resumePlayback();
        } else {
            this.owner.activity.surfaceView.seekTo(this.owner.activity.savedPosition);
            NewVideoPlayerActivity.clearSavedPosition(this.owner.activity);
        }

    }
}
