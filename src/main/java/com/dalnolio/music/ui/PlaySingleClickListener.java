/*
 * Click handler for a long-press song menu. It builds an AudioPlayer intent using the context of
 * the long-click listener's adapter, and pairs the type "single" with the row's record wrapped in
 * a ContentHolder.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.dalnolio.music.ui.components.ContentHolder;

/**
 * Plays the long-pressed local ring in AudioPlayer as type "single", after closing the dialog;
 * it needs mounted external storage.
 */
final class PlaySingleClickListener implements View.OnClickListener {

	private final Dialog dialog;
	private final DataMap item;

	PlaySingleClickListener(SongItemLongClickListener songItemLongClickListener,
			Dialog dialog, DataMap item) {
		this.host = songItemLongClickListener;
		this.dialog = dialog;
		this.item = item;

	}

	private SongItemLongClickListener host;

	@Override
	public final void onClick(View view) {

		// The dialog is cancelled before the storage check, so it closes even when playback is
		// refused.
		this.dialog.cancel();
		if (!CommonUtils.isExternalStorageMounted()) {
			MainActivity.dispatchText("请先插入SD卡！");
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this.host.adapter.getContext(), AudioPlayer.class);
		Bundle mbundle = new Bundle();
		mbundle.putString("type", "single");
		// putExtras copies the bundle entries at this call, so "type" must be set before it.
		intent.putExtras(mbundle);

		ContentHolder holder = new ContentHolder();
		holder.setRecord(this.item);

		// The "MUSIC_SINGLE" key pairs with the type "single" set above, as in the other
		// single-play launchers.
		intent.putExtra("MUSIC_SINGLE", holder);
		this.host.adapter.getContext().startActivity(intent);
	}
}
