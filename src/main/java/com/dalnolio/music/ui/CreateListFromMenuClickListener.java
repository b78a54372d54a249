/*
 * Replaces the menu dialog with a new-list name dialog, storing it in the playlistAdapter field
 * reached through owner.owner.owner and showing it.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Same new-list dialog as CreateListClickListener, but confirmation goes to MenuNewLocalPlaylistConfirmListener.
 */
final class CreateListFromMenuClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final LocalListLongClickListener owner;

	CreateListFromMenuClickListener(LocalListLongClickListener owner,
			Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The menu dialog is cancelled first, so only the name dialog stays open.
		this.dialog.cancel();
		this.owner.owner.owner.playlistAdapter = new CommentDialog(
				this.owner.owner.getContext(), "新建列表",
				"确定", 2);
		this.owner.owner.owner.playlistAdapter
				.setHint("请输入列表名(限制最多20个字符)!");
		// Over-limit message, empty-name message, then the 20-character cap.
		this.owner.owner.owner.playlistAdapter.setLengthLimit("新建列表不能超过20个字符！",
				"列表名不能为空！", 20);
		this.owner.owner.owner
				.playlistAdapter
				.setConfirmClickListener(new MenuNewLocalPlaylistConfirmListener(this));
		this.owner.owner.owner.playlistAdapter.show();
	}
}
