/*
 * Shows a small dialog when the LocalPlaylistDetailPart view it is attached to is long-pressed.
 * The dialog holds a vertical, centered layout with a single button. That button's clicks go to
 * AddMusicClickListener, which receives both this listener and the dialog.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalnolio.music.R;

final class AddSongLongClickListener
  implements View.OnLongClickListener
{
  final LocalPlaylistDetailPart owner;

  AddSongLongClickListener(LocalPlaylistDetailPart owner)
  {
    this.owner = owner;
  }

  public final boolean onLongClick(View paramView)
  {
    Dialog localDialog = new Dialog(this.owner.getContext(), R.style.dialog);
    LinearLayout localLinearLayout = new LinearLayout(this.owner.getContext());
    localLinearLayout.setOrientation(1);
    localLinearLayout.setGravity(17);
    Button localButton3 = new Button(this.owner.getContext());
    localButton3.setText("添加音乐");
    localButton3.setGravity(17);
    localButton3.setTextColor(-1);
    localButton3.setOnClickListener(new AddMusicClickListener(this, localDialog));
    localButton3.setBackgroundResource(R.drawable.dialog_button_selectedxml);
    localLinearLayout.setBackgroundResource(R.drawable.dialog_bg);
    // Width is 240 pixels and height is -2 (WRAP_CONTENT), with a 7-pixel top margin.
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(240, -2);
    localLayoutParams1.topMargin = 7;
    localLinearLayout.addView(localButton3, localLayoutParams1);
    localDialog.setContentView(localLinearLayout);
    localDialog.show();
    // Returning false reports the long press as not consumed, so the view's ordinary click
    // handling may still run.
    return false;
  }
}
