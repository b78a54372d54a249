/*
 * Ties the drawing surface's lifecycle to SurfaceViewModle playback. On creation the holder is
 * stored before openVideo runs; on destruction it is cleared and the player is stopped on a
 * separate PlayerStopThread.
 */
package com.dalnolio.music.ui.components;

import android.view.SurfaceHolder;

//SurfaceViewModle中使用
final class SurfaceCallback implements SurfaceHolder.Callback {
	
	final SurfaceViewModle owner;
	
	SurfaceCallback(SurfaceViewModle owner) {
		this.owner = owner;
	}
	
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        
    }

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
        this.owner.surfaceHolder = holder;
        this.owner.openVideo();
    }

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		this.owner.surfaceHolder = null;
		new PlayerStopThread(this).start();
    }

}
