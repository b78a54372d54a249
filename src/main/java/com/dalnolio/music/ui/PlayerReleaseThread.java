/*
 * Releases the video activity's surfaceView on a separate thread and sets it to null. Because the
 * null check is inside the NewVideoPlayerActivity.lock block, two runs cannot both release it.
 */
package com.dalnolio.music.ui;

final class PlayerReleaseThread extends Thread {

	PlayerReleaseThread(VideoPlayerPart videoplayerpart) {
		owner = videoplayerpart;
	}

	@Override
	public final void run() {
			synchronized (NewVideoPlayerActivity.lock) {
				if (owner.activity.surfaceView != null) {
					owner.activity.surfaceView.release();
					owner.activity.surfaceView = null;
				}
			}
	}

	private VideoPlayerPart owner;
}
