/*
 * On long press, builds a dialog in code that holds a single button for creating a new list, and
 * shows it.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
    localLinearLayout.setOrientation(LinearLayout.VERTICAL);
    localLinearLayout.setGravity(Gravity.CENTER);
    Button localButton = new Button(this.owner.getContext());
    localButton.setText("新建列表");
    localButton.setGravity(Gravity.CENTER);
    localButton.setTextColor(Color.WHITE);
    // CreateListClickListener receives both this listener and the dialog the button sits in.
    localButton.setOnClickListener(new CreateListClickListener(this, localDialog));
    localButton.setBackgroundResource(R.drawable.dialog_button_selectedxml);
    localLinearLayout.setBackgroundResource(R.drawable.dialog_bg);
    // 240 pixels wide and wrap_content high; the top margin below is also in pixels.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(240, ViewGroup.LayoutParams.WRAP_CONTENT);
    localLayoutParams.topMargin = 7;
    localLinearLayout.addView(localButton, localLayoutParams);
    localDialog.setContentView(localLinearLayout);
    localDialog.show();
    // Returning false tells Android the long press was not consumed, so a plain click listener on
    // the same view can still fire when the finger lifts.
    return false;
  }
}
