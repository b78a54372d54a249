/*
 * Seeks the music service when the user drags the progress bar, then has AudioPlayer refresh its
 * progress display. Changes made from code (flag false) are ignored, so programmatic progress
 * updates never turn into seeks.
 */
package com.dalnolio.music.ui;

import android.widget.SeekBar;

import com.dalnolio.music.data.server.MPlayerService;

final class AudioProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

	AudioProgressSeekListener(PlayerPart playerpart) {
		owner = playerpart;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
		if (flag) {
			MPlayerService.seek(i);
			AudioPlayer.updateProgress(owner.player);
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar) {
	}

	private PlayerPart owner;
}
