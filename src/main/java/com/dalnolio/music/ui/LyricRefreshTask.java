/*
 * Makes the lyric view redraw by invalidating it each time the task runs.
 */
package com.dalnolio.music.ui;

final class LyricRefreshTask implements Runnable{
	
	private AudioPlayer player;
	
	LyricRefreshTask(AudioPlayer player){
		this.player = player;
		}

	@Override
	public final void run() {
		player.lyricView.invalidate();
	}
}
