package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Swaps the menu dialog for a name input dialog; the 20-character cap appears in the hint and is
 * passed as the limit to setLengthLimit.
 */
final class NewPlaylistOnClickListener implements View.OnClickListener {
	
	final NewPlaylistLongClickListener host;
	private final Dialog dialog;
	NewPlaylistOnClickListener(NewPlaylistLongClickListener newPlaylistLongClickListener, Dialog dialog) {
		this.host = newPlaylistLongClickListener;
		this.dialog = dialog;
	}
	

	@Override
	public final void onClick(View view) {

		this.dialog.cancel();
		this.host.owner.playlistAdapter = new CommentDialog(this.host.owner.getContext(), "新建列表",
				"确定", 2);
		this.host.owner.playlistAdapter.setHint("请输入列表名(限制最多20个字符)!");

		this.host.owner.playlistAdapter.setLengthLimit("新建列表不能超过20个字符！", "列表名不能为空！",
				20);
		this.host.owner.playlistAdapter.setConfirmClickListener(new NewLocalPlaylistConfirmListener(
				this));

		this.host.owner.playlistAdapter.show();

	}
}
