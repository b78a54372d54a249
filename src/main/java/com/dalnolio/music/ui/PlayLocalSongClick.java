/*
 * Option click that closes the long-press dialog and starts AudioPlayer on the host's local song
 * list at the stored index, or shows a prompt to insert an SD card when external storage is not
 * mounted.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.dalnolio.music.ui.components.ContentHolder;

final class PlayLocalSongClick implements View.OnClickListener {
	private final Dialog dialog;
	private ItemLongClickListener owner;
	private final int index;

	PlayLocalSongClick(ItemLongClickListener itemlongclicklistener,
			final Dialog dialog, int index) {
		this.owner = itemlongclicklistener;
		this.dialog = dialog;
		this.index = index;

	}

	@Override
	public final void onClick(final View view) {
		dialog.cancel();
		owner.host.getContext();
		// Nothing is started when external storage is missing.
		if(CommonUtils.isExternalStorageMounted()){
			Intent intent = new Intent();
			intent.setClass(owner.host.getContext(), AudioPlayer.class);
			Bundle extras = new Bundle();
			// The extras give the player the "local" type, an empty left title and the start
			// index.
			extras.putString("type", "local");
			extras.putString("lefttitle", "");
			extras.putInt("index", this.index);
			intent.putExtras(extras);
			ContentHolder holder = new ContentHolder();
			// The host's song list is wrapped in a ContentHolder and passed as "MUSIC_LIST", so
			// index must be a position in that list.
			holder.setList(owner.host.songs);
			intent.putExtra("MUSIC_LIST", holder);
			((Activity) owner.host.getContext()).startActivity(intent);
		}else{
			MainActivity.dispatchText("请先插入SD卡！");
		}
	}
}
