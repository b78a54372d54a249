/*
 * On a long click, builds and shows a dialog with a single centered white button whose clicks go
 * to NewPlaylistOnClickListener. That listener receives the dialog along with this object.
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

final class NewPlaylistLongClickListener implements View.OnLongClickListener {
    final LocalPlaylistPart owner;

    NewPlaylistLongClickListener(LocalPlaylistPart localPlaylistPart) {
        this.owner = localPlaylistPart;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Dialog dialog = new Dialog(this.owner.getContext(), R.style.dialog);
        LinearLayout linearLayout = new LinearLayout(this.owner.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        Button button = new Button(this.owner.getContext());
        button.setText("新建列表");
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setOnClickListener(new NewPlaylistOnClickListener(this, dialog));
        button.setBackgroundResource(R.drawable.dialog_button_selectedxml);
        linearLayout.setBackgroundResource(R.drawable.dialog_bg);
        // LinearLayout.LayoutParams takes raw pixels, so the button is 240 pixels wide. Its height
        // wraps the button text, with a 7-pixel top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(240, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 7;
        linearLayout.addView(button, layoutParams);
        dialog.setContentView(linearLayout);
        dialog.show();
        // Returning false reports the long press as not consumed, so the framework may still
        // deliver a normal click to the view when the finger lifts.
        return false;
    }
}
