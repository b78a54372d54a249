/*
 * Opens a rename dialog for one local playlist from its menu. The menu dialog closes, and a
 * CommentDialog prefilled with the playlist's current Name is shown. Confirmation goes to
 * RenamePlaylistClickListener together with the playlist map.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;

final class RenameLocalPlaylistClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final DataMap playlist;
	final LocalListLongClickListener owner;

	RenameLocalPlaylistClickListener(LocalListLongClickListener owner,
			Dialog dialog, DataMap playlist) {
		this.owner = owner;
		this.dialog = dialog;
		this.playlist = playlist;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.cancel();
		this.owner.owner.owner.detailAdapter = new CommentDialog(
				this.owner.owner.getContext(), "重命名列表", "确定", 2);
		// Names are limited to 20 characters and may not be empty. The dialog is stored as
		// detailAdapter.
		this.owner.owner.owner.detailAdapter.setLengthLimit("重命名列表不能超过20个字符！",
				"列表名不能为空！", 20);
		// Prefilled with the current name, so the user edits it instead of retyping it.
		this.owner.owner.owner.detailAdapter.setText(this.playlist.getString("Name"));
		this.owner.owner.owner.detailAdapter
				.setConfirmClickListener(new RenamePlaylistClickListener(
						this, this.playlist));
		this.owner.owner.owner.detailAdapter.show();
	}
}
