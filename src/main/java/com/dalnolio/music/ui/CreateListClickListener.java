/*
 * Opens the new-list name dialog. A click closes the calling dialog, then builds a CommentDialog
 * with a hint and a non-empty, 20-character rule, and hands confirmation to
 * NewOnlinePlaylistConfirmListener.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;

final class CreateListClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final NewListLongClickListener owner;

    CreateListClickListener(NewListLongClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
        // Kept on the owning part as firstDialog, replacing any earlier dialog there.
        this.owner.owner.firstDialog = new CommentDialog(this.owner.owner.getContext(), "新建列表",
                "确定", 2);
        this.owner.owner.firstDialog.setHint("请输入列表名(限制最多20个字符)!");
        // Arguments are the over-limit message, the empty-name message and the maximum length of
        // 20.
        this.owner.owner.firstDialog.setLengthLimit("新建列表不能超过20个字符", "列表名不能为空！", 20);
        this.owner.owner.firstDialog.setConfirmClickListener(new NewOnlinePlaylistConfirmListener(this));
        this.owner.owner.firstDialog.show();
    }
}
