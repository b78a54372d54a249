/*
 * Click listener for the delete button in a song's options dialog. It closes that dialog, then
 * either shows a refusal prompt or opens a yes/no AlertDialog whose yes button is handled by
 * ClearDialogClickListener.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;
import com.dalnolio.music.data.server.MPlayerService;

/**
 * First step of deleting a ring: refuses while that ring is playing, otherwise asks for
 * confirmation before anything is removed.
 */
final class DeleteSongClickListener implements View.OnClickListener {
	final SongItemLongClickListener owner;
	private final DataMap item;
	private final Dialog dialog;

	DeleteSongClickListener(SongItemLongClickListener owner, DataMap item, Dialog dialog) {
		this.owner = owner;
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The options dialog is cancelled before either branch, so it closes even when the
		// deletion is refused.
		dialog.cancel();
		// The ring counts as playing only when its "URL" equals the player's current URL and the
		// player reports playing. A paused or different track falls through to the confirmation.
		if (item.getString("URL").equals(MPlayerService.getUrl()) && MPlayerService.isPlaying()) {
			MainActivity.dispatchText("振铃文件正在播放无法删除！");
			return;
		}
		new AlertDialog.Builder(owner.adapter.getContext())
				.setTitle("删除振铃")
				.setMessage("是否确认删除振铃？")
				.setNegativeButton(R.string.no, new RingDeleteCancelListener(this))
				.setNeutralButton(R.string.yes, new ClearDialogClickListener(this)).create().show();
	}
}
