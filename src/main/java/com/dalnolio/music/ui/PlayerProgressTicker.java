/*
 * Worker loop that, while the player runs and the position is within duration, sleeps to the next
 * whole playback second and sends message 3 to the UI handler until the thread is interrupted.
 */
package com.dalnolio.music.ui;

import com.dalnolio.music.data.server.MPlayerService;

public final class PlayerProgressTicker implements Runnable {
	
	private AudioPlayer player;
	
	public PlayerProgressTicker(AudioPlayer player){
		this.player = player;
	}

	@Override
	public final void run() {

		try {
			while (true) {
				if (Thread.interrupted())
					break;
				
				if(this.player.running){
					int position = MPlayerService.getPlayPosition() ;
					if(position <= this.player.duration){
						// For example, position 2350 ms gives a gap of 650, so the tick lands at
						// 3000.
						int gap = 1000 -(position % 1000);
						Thread.sleep(gap);
						
						this.player.uiHandler.sendMessage(this.player.uiHandler.obtainMessage(3));
					}
				}
			}
		} catch (InterruptedException e) {
		}
	}
}
