/*
 * Plays one local song. A click closes the menu dialog and shows an insert-SD-card hint when
 * external storage is not mounted; otherwise it starts AudioPlayer with type single and the item
 * wrapped in a ContentHolder under MUSIC_SINGLE.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.dalnolio.music.ui.components.ContentHolder;

final class PlaySingleLocalOnClickListener implements View.OnClickListener {

	private final Dialog dialog;
	private final DataMap item;

	PlaySingleLocalOnClickListener(SongLongClickListener songLongClickListener,
			Dialog dialog, DataMap item) {
		this.host = songLongClickListener;
		this.dialog = dialog;
		this.item = item;

	}

	private SongLongClickListener host;

	@Override
	public final void onClick(View view) {

		// The dialog is cancelled before the storage check, so it closes even when playback is
		// refused.
		this.dialog.cancel();
		this.host.owner.getContext();
		if (!CommonUtils.isExternalStorageMounted()) {
			MainActivity.dispatchText("请先插入SD卡！");
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this.host.owner.getContext(), AudioPlayer.class);
		Bundle mbundle = new Bundle();
		mbundle.putString("type", "single");
		intent.putExtras(mbundle);

		ContentHolder holder = new ContentHolder();
		holder.setRecord(this.item);

		intent.putExtra("MUSIC_SINGLE", holder);
		this.host.owner.getContext().startActivity(intent);
	}
}
