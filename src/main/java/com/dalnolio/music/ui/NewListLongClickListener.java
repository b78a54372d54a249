package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalnolio.music.R;

final class NewListLongClickListener
  implements View.OnLongClickListener
{
  final OnlinePlaylistPart owner;

  NewListLongClickListener(OnlinePlaylistPart paramOnlinePlaylistPart)
  {
    this.owner = paramOnlinePlaylistPart;
  }

  @Override
  public final boolean onLongClick(View paramView)
  {
    Dialog localDialog = new Dialog(this.owner.getContext(), R.style.dialog);
    LinearLayout localLinearLayout = new LinearLayout(this.owner.getContext());
    // 1 is vertical and 17 is Gravity.CENTER.
    localLinearLayout.setOrientation(1);
    localLinearLayout.setGravity(17);
    Button localButton = new Button(this.owner.getContext());
    localButton.setText("新建列表");
    localButton.setGravity(17);
    // -1 is opaque white as an ARGB int.
    localButton.setTextColor(-1);
    localButton.setOnClickListener(new CreateListClickListener(this, localDialog));
    localButton.setBackgroundResource(R.drawable.dialog_button_selectedxml);
    localLinearLayout.setBackgroundResource(R.drawable.dialog_bg);
    // 240 pixels wide and -2 (wrap_content) high; the top margin below is also in pixels.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(240, -2);
    localLayoutParams.topMargin = 7;
    localLinearLayout.addView(localButton, localLayoutParams);
    localDialog.setContentView(localLinearLayout);
    localDialog.show();
    // Returning false leaves the long click unconsumed.
    return false;
  }
}
