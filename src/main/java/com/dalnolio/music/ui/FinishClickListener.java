/*
 * Closes the player screen by finishing the AudioPlayer when the view is clicked.
 */
package com.dalnolio.music.ui;

import android.view.View;

final class FinishClickListener implements
	android.view.View.OnClickListener{
	
	private AudioPlayer player;
	
	FinishClickListener(AudioPlayer player){
		this.player = player;
		}

@Override
public final void onClick(View v) {
	player.finish(); // 关闭当前的播放界面
}
}
