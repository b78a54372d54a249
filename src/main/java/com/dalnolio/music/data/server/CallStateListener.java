/*
 * Pauses the static MPlayerService player when a call rings or is answered, and resumes it once
 * the line is idle. The service's resumeAfterCall flag records whether this listener did the
 * pausing.
 */
package com.dalnolio.music.data.server;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener extends PhoneStateListener {
	private MPlayerService service;

	CallStateListener(MPlayerService service) {
		this.service = service;
	}

	/**
	 * Pauses playback while ringing or in a call and resumes it when idle again.
	 */
	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		System.out.println("state....>" + state);
		if (state == TelephonyManager.CALL_STATE_RINGING) {// 響鈴
			//先判断后台是否有音视频播放，处理完以后再根据实际情况控制
			if (MPlayerService.isPlaying()) {
				// Set before pausing, so idle resumes only playback that a call interrupted. A
				// ring followed by off-hook finds the player already paused and leaves the flag
				// true.
				service.resumeAfterCall = true;
				MPlayerService.pause();
			}			
		} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {// 通话
			
			if (MPlayerService.isPlaying()) {
				service.resumeAfterCall = true;
				MPlayerService.pause();
			}
		} else if (state == TelephonyManager.CALL_STATE_IDLE) {// idle 工作状态
			
			// The flag is cleared after resuming, so a second idle event does nothing.
			if (service.resumeAfterCall) {
				MPlayerService.resume();
				service.resumeAfterCall = false;
			}
		}
	}
}
