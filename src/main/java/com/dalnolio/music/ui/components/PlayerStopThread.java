/*
 * Thread that calls release on the SurfaceCallback's owner while holding
 * NewVideoPlayerActivity.lock, so it waits for other code synchronized on that lock.
 */
package com.dalnolio.music.ui.components;

import com.dalnolio.music.ui.NewVideoPlayerActivity;

final class PlayerStopThread extends Thread {
	private SurfaceCallback callback;

	PlayerStopThread(SurfaceCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public final void run() {
		synchronized (NewVideoPlayerActivity.lock) {
			callback.owner.release();
		}
	}
}
