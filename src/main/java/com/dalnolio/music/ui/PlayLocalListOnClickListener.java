/*
 * Starts AudioPlayer on the host owner's whole local music list at the index given at
 * construction. The menu dialog is closed first, and when external storage is not mounted only a
 * hint is shown. The bundle marks the play as local and carries the index, while the list itself
 * travels in a ContentHolder under MUSIC_LIST.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.dalnolio.music.ui.components.ContentHolder;

final class PlayLocalListOnClickListener implements View.OnClickListener {
	 PlayLocalListOnClickListener(SongLongClickListener host,
			Dialog dialog, int index) {
		this.host = host;
		this.dialog = dialog;
		this.index = index;
	}
	private final Dialog dialog;
	private final int index;
	private SongLongClickListener host;

	@Override
	public final void onClick(View view) {

		this.dialog.cancel();
		this.host.owner.getContext();
		if (!CommonUtils.isExternalStorageMounted()) {
			MainActivity.dispatchText("请先插入SD卡！");

			return;
		}

		Intent intent = new Intent();
		intent.setClass(this.host.owner.getContext(), AudioPlayer.class);
		Bundle mbundle = new Bundle();
		mbundle.putString("type", "local");
		mbundle.putString("lefttitle", "tiantian");
		mbundle.putInt("index", this.index);
		intent.putExtras(mbundle);

		ContentHolder holder = new ContentHolder();
		holder.setList(this.host.owner.musicList);
		intent.putExtra("MUSIC_LIST", holder);
		((Activity) this.host.owner.getContext()).startActivity(intent);

	}
}
