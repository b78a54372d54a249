/*
 * Plays one song picked from a category's long-press menu by handing it to AudioPlayer as a single
 * item, with the record in a ContentHolder under MUSIC_SINGLE.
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
 * Same flow as the local single-play listener but owned by a CategorySongLongClickListener; it too
 * needs mounted external storage before AudioPlayer starts.
 */
final class PlaySingleOnlineOnClickListener implements View.OnClickListener {

	/**
	 * The song record, passed unchanged to AudioPlayer.
	 */
	private final Dialog dialog;
	private final DataMap item;

	PlaySingleOnlineOnClickListener(CategorySongLongClickListener songLongClickListener,
			Dialog dialog, DataMap item) {
		this.host = songLongClickListener;
		this.dialog = dialog;
		this.item = item;

	}

	private CategorySongLongClickListener host;

	@Override
	public final void onClick(View view) {

		// Cancelling first closes the menu whether or not playback goes ahead.
		this.dialog.cancel();
		this.host.owner.getContext();
		if (!CommonUtils.isExternalStorageMounted()) {
			MainActivity.dispatchText("请先插入SD卡！");
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this.host.owner.getContext(), AudioPlayer.class);
		Bundle mbundle = new Bundle();
		// The type is single, not online, so AudioPlayer receives the same extras as for a local
		// single song.
		mbundle.putString("type", "single");
		intent.putExtras(mbundle);

		ContentHolder holder = new ContentHolder();
		holder.setRecord(this.item);

		intent.putExtra("MUSIC_SINGLE", holder);
		this.host.owner.getContext().startActivity(intent);
	}
}
