/*
 * Handles the play-local-list option of a long-press menu. It closes the menu and, when external
 * storage is mounted, starts AudioPlayer with the owner part's whole data list and the chosen
 * index. Otherwise it shows a message asking for an SD card.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.dalnolio.music.ui.components.ContentHolder;

final class LocalListPlayClickListener
  implements View.OnClickListener
{
  private PlayOptionsLongClickListener owner;
  private final Dialog dialog;
  /**
   * Position in the list where playback starts; it is sent as the "index" extra.
   */
  private final int index;

  LocalListPlayClickListener(PlayOptionsLongClickListener paramPlayOptionsLongClickListener, Dialog paramDialog, int paramInt)
  {
    this.owner = paramPlayOptionsLongClickListener;
    this.dialog = paramDialog;
    this.index = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.cancel();
    this.owner.owner.getContext();
    if (CommonUtils.isExternalStorageMounted())
    {
      Intent localIntent = new Intent();
      localIntent.setClass(this.owner.owner.getContext(), AudioPlayer.class);
      Bundle localBundle = new Bundle();
      localBundle.putString("type", "local");
      localBundle.putString("lefttitle", "tiantian");
      // AudioPlayer receives type "local", the start position as an int, and the list wrapped in a
      // ContentHolder under "MUSIC_LIST".
      localBundle.putInt("index", this.index);
      localIntent.putExtras(localBundle);
      ContentHolder localContentHolder = new ContentHolder();
      localContentHolder.setList(this.owner.owner.data);
      localIntent.putExtra("MUSIC_LIST", localContentHolder);
      ((Activity)this.owner.owner.getContext()).startActivity(localIntent);
      return;
    }
    MainActivity.dispatchText("请先插入SD卡！");
  }
}
