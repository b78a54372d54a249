/*
 * Runs the player screen's playback states on the main thread, keyed by message code. Code 1
 * starts a progress thread. Code 2 restarts that thread after a resume. Code 3 refreshes the seek
 * bar, the elapsed time and the lyrics. Code 4 stops playback and releases it. All four share
 * state through the AudioPlayer's fields: updateThread, running, seekBar and lyricView.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

import com.dalnolio.music.R;
import com.dalnolio.music.data.server.MPlayerService;

final class AudioPlayerUiHandler extends Handler {
	
	private AudioPlayer player;
	
	AudioPlayerUiHandler(AudioPlayer player){
		this.player = player;
		}

@Override
public final void handleMessage(Message msg) {
	switch (msg.what) {
	case 1: // 启动进度刷新线程
		AudioPlayer.scheduleEndTimer(player);
		player.updateThread = new Thread(new PlayerProgressTicker(player));
		player.updateThread.start();
		break;
	case 2: // 继续播放并重新启动进度刷新线程
		// The old ticker thread is interrupted first, so only the newly started one keeps posting
		// updates.
		if (player.updateThread != null)
			player.updateThread.interrupt();
		// Only online and single tracks are resumed here. Other play types are left as they are.
		if (player.playType != null && player.playType.equals("online")) {					
			MPlayerService.resume();
		}
		if (player.playType != null && player.playType.equals("single")) {					
			MPlayerService.resume();
		}
		AudioPlayer.scheduleEndTimer(player);
		player.updateThread = new Thread(new PlayerProgressTicker(player));
		player.updateThread.start();
		break;
	case 3: // 刷新进度条和歌词
		// After running is set false, by code 4 or by a pause, refresh messages change nothing.
		if (player.running) {
			int position = MPlayerService.getPlayPosition();
			player.seekBar.setProgress(position);
			player.currentTimeView.setText(AudioPlayer.formatTime(position));
			// Example: with a duration of 180000, a position of 180000 or -1 fails this test and
			// queues code 4, which stops playback.
			if(position!=-1&&position<player.duration){
				long lineTime = player.lyricView.getLineTime(position);
				if (lineTime>0) {
					player.handler.post(player.tickRunnable);
				}
			}else{
				player.uiHandler.sendMessage(player.uiHandler.obtainMessage(4));	
			}
			
		}
		break;
	case 4: // 停止播放
		AudioPlayer.imageView.setImageResource(R.drawable.ic_media_play);
		if (player.updateThread != null)
			player.updateThread.interrupt();
		MPlayerService.release();
		player.lyricView.resetPosition();
		player.seekBar.setProgress(0);
		player.currentTimeView.setText(AudioPlayer.formatTime(0));
		player.running = false;
		player.seekBar.setEnabled(false); // 禁用播放条
		break;
	default:
		super.handleMessage(msg);
	}
}
}
