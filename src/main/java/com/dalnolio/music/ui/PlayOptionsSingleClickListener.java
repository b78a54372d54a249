/*
 * Handles the play-this-song option of a long-press menu. It closes the menu and, when external
 * storage is mounted, starts AudioPlayer with type "single". The chosen song's DataMap goes in a
 * ContentHolder under MUSIC_SINGLE. Without mounted storage it only shows a message asking for an
 * SD card.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.dalnolio.music.ui.components.ContentHolder;

final class PlayOptionsSingleClickListener
  implements View.OnClickListener
{
  private PlayOptionsLongClickListener owner;
  private final Dialog dialog;
  /**
   * Song record captured when the menu was built; it is sent to the player as is.
   */
  private final DataMap song;

  PlayOptionsSingleClickListener(PlayOptionsLongClickListener paramPlayOptionsLongClickListener, Dialog paramDialog, DataMap paramDataMap)
  {
    this.owner = paramPlayOptionsLongClickListener;
    this.dialog = paramDialog;
    this.song = paramDataMap;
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
      localBundle.putString("type", "single");
      localIntent.putExtras(localBundle);
      ContentHolder localContentHolder = new ContentHolder();
      localContentHolder.setRecord(this.song);
      localIntent.putExtra("MUSIC_SINGLE", localContentHolder);
      // The activity is started straight from the context, without the Activity cast the
      // local-list variant uses.
      this.owner.owner.getContext().startActivity(localIntent);
      return;
    }
    MainActivity.dispatchText("请先插入SD卡！");
  }
}
