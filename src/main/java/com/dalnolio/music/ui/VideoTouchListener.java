/*
 * In landscape, a touch on the video shows the controls, schedules them to hide and hides the top
 * status bar; in portrait, a touch does nothing. Every touch is consumed by returning true.
 */
package com.dalnolio.music.ui;

import android.view.MotionEvent;
import android.view.View;

final class VideoTouchListener implements View.OnTouchListener {

	VideoTouchListener(VideoPlayerPart videoplayerpart) {
		owner = videoplayerpart;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		if (!owner.activity.landscape){
		}else{
			owner.activity.showControls();
			owner.activity.scheduleHide();
			owner.activity.topStatusBar.setVisibility(View.GONE);
		}
		return true;
	}

	private VideoPlayerPart owner;
}
