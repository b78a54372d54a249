package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;

final class NewListConfirmClickListener
  implements View.OnClickListener
{
  final PlaylistItemLongClickListener owner;
  private final Dialog dialog;

  NewListConfirmClickListener(PlaylistItemLongClickListener paramPlaylistItemLongClickListener, Dialog paramDialog)
  {
    this.owner = paramPlaylistItemLongClickListener;
    this.dialog = paramDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.cancel();
    // A fresh dialog replaces any earlier firstDialog each time. The hint, both messages and the
    // limit 20 must agree if the limit changes.
    this.owner.owner.owner.firstDialog = new CommentDialog(this.owner.owner.getContext(), "新建列表", "确定", 2);
    this.owner.owner.owner.firstDialog.setHint("请输入列表名(限制最多20个字符)!");
    this.owner.owner.owner.firstDialog.setLengthLimit("新建列表不能超过20个字符！", "列表名不能为空！", 20);
    this.owner.owner.owner.firstDialog.setConfirmClickListener(new CreateOnlinePlaylistClickListener(this));
    this.owner.owner.owner.firstDialog.show();
  }
}
