/*
 * Handles the rename option of a playlist's long-press menu. It closes the menu and opens a
 * 20-character CommentDialog prefilled with the list's Name. The dialog is stored in the outermost
 * owner's secondDialog, replacing any earlier one. Its confirm goes to
 * RenameOnlinePlaylistConfirmListener together with the list.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;

final class RenameListClickListener
  implements View.OnClickListener
{
  final PlaylistItemLongClickListener owner;
  private final Dialog dialog;
  private final DataMap list;

  RenameListClickListener(PlaylistItemLongClickListener paramPlaylistItemLongClickListener, Dialog paramDialog, DataMap paramDataMap)
  {
    this.owner = paramPlaylistItemLongClickListener;
    this.dialog = paramDialog;
    this.list = paramDataMap;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.cancel();
    this.owner.owner.owner.secondDialog = new CommentDialog(this.owner.owner.getContext(), "重命名列表", "确定", 2);
    this.owner.owner.owner.secondDialog.setLengthLimit("重命名列表不能超过20个字符！", "列表名不能为空！", 20);
    // Because the old name is set as the dialog's text, InputConfirmClickListener skips the
    // confirm listener when the name is left unchanged.
    this.owner.owner.owner.secondDialog.setText(this.list.getString("Name"));
    this.owner.owner.owner.secondDialog.setConfirmClickListener(new RenameOnlinePlaylistConfirmListener(this, this.list));
    this.owner.owner.owner.secondDialog.show();
  }
}
