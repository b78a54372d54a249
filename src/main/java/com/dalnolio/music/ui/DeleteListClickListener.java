/*
 * Handles the delete option of a playlist's long-press menu. It closes that menu dialog, then
 * opens a confirmation for deleting the online list.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;

final class DeleteListClickListener
  implements View.OnClickListener
{
  final PlaylistItemLongClickListener owner;
  private final Dialog dialog;
  private final DataMap list;

  DeleteListClickListener(PlaylistItemLongClickListener paramPlaylistItemLongClickListener, Dialog paramDialog, DataMap paramDataMap)
  {
    this.owner = paramPlaylistItemLongClickListener;
    this.dialog = paramDialog;
    this.list = paramDataMap;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The menu is cancelled first, so only the confirmation stays on screen.
    this.dialog.cancel();
    // The yes listener gets the playlist map captured at construction; no goes to
    // DismissClickListener.
    new AlertDialog.Builder(this.owner.owner.getContext()).setTitle("删除在线列表").setMessage("是否确认删除在线列表？").setNegativeButton(R.string.no, new DismissClickListener(this)).setNeutralButton(R.string.yes, new OnlinePlaylistDeleteConfirmListener(this, this.list)).create().show();
  }
}
