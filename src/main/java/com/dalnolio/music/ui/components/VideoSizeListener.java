/*
 * Keeps the surface size matched to the playing video. Width and height are read from the player
 * rather than from the callback arguments, and the holder gets a fixed size only when both are
 * nonzero, since MediaPlayer reports 0 while no size is known.
 */
package com.dalnolio.music.ui.components;

import android.media.MediaPlayer;

/**
 * SurfaceViewModle调用
 * 用于播放时监听视频大小的变化。
 */
final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	
	private SurfaceViewModle owner;
	
	VideoSizeListener(SurfaceViewModle owner) {
		this.owner = owner;
	}

	@Override
	public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
		this.owner.videoWidth = player.getVideoWidth();
        this.owner.videoHeight = player.getVideoHeight();
        if (this.owner.videoWidth != 0 && this.owner.videoHeight != 0) {
        	this.owner.getHolder().setFixedSize(this.owner.videoWidth, this.owner.videoHeight);
        }
	}

}
