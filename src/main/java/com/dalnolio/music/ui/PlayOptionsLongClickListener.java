/*
 * Long-press handler for AlbumTrackListPart rows. It records the pressed row's map as owner.item
 * and opens a dialog with two buttons. One plays just that song through
 * PlayOptionsSingleClickListener, and the other plays the list from that position through
 * LocalListPlayClickListener. Both listeners get the dialog.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;

final class PlayOptionsLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final AlbumTrackListPart owner;

  PlayOptionsLongClickListener(AlbumTrackListPart owner)
  {
    this.owner = owner;
  }

  public final boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, final int paramInt, long paramLong)
  {
    // The position indexes owner.data directly, so it must lie within that list.
    DataMap dataMap = (DataMap)this.owner.data.get(paramInt);
    if (this.owner.item != dataMap)
    	this.owner.item = dataMap;
    final DataMap item = dataMap;
    final Dialog localDialog = new Dialog(this.owner.getContext(), R.style.dialog);
    LinearLayout localLinearLayout = new LinearLayout(this.owner.getContext());
    localLinearLayout.setOrientation(1);
    localLinearLayout.setGravity(17);
    localLinearLayout.setBackgroundResource(R.drawable.dialog_bg);
    Button localButton2 = new Button(this.owner.getContext());
    localButton2.setText("播放当前歌曲");
    localButton2.setTextColor(-1);
    localButton2.setGravity(17);
    localButton2.setOnClickListener(new PlayOptionsSingleClickListener(this, localDialog,item));
    localButton2.setBackgroundResource(R.drawable.dialog_button_selectedxml);
    Button localButton3 = new Button(this.owner.getContext());
    localButton3.setText("播放当前列表");
    localButton3.setTextColor(-1);
    localButton3.setGravity(17);
    localButton3.setOnClickListener(new LocalListPlayClickListener(this, localDialog,paramInt));
    localButton3.setBackgroundResource(R.drawable.dialog_button_selectedxml);
    // One params object is shared by both buttons: 240 pixels wide, wrapped height, and a 7-pixel
    // top margin.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(240, -2);
    localLayoutParams.topMargin = 7;
    localLinearLayout.addView(localButton2, localLayoutParams);
    localLinearLayout.addView(localButton3, localLayoutParams);
    localDialog.setContentView(localLinearLayout);
    localDialog.show();
    // Returning false reports the long press as not consumed, so the list's item click may also
    // fire.
    return false;
  }
}
