/*
 * Timer task run for an AudioPlayer. It does nothing until AudioPlayer.initialized is set, and
 * each run either releases the player service or reschedules the end timer, so it keeps recurring
 * until playback moves past lastPosition.
 */
package com.dalnolio.music.ui;

import com.dalnolio.music.data.server.MPlayerService;

import java.util.TimerTask;

final class PlayerStatusTimerTask extends TimerTask {
	
	private AudioPlayer player;
	
	PlayerStatusTimerTask(AudioPlayer player){
		this.player = player;
	}

	@Override
	public final void run() {

		if(AudioPlayer.initialized){			
			// If the play position is past lastPosition, the service is released. Otherwise
			// scheduleEndTimer runs.
			if (AudioPlayer.lastPosition < MPlayerService.getPlayPosition()) {
				MPlayerService.release();
				System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");	
			}else{	
				AudioPlayer.scheduleEndTimer(this.player);
				System.out.println("rrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrr");	
			}
                }					            
           }       
}
