/*
 * On a long press on a local playlist row, shows a dialog with three buttons: create a new list,
 * delete the pressed list, and rename it. Each button's listener gets the dialog, so it can close
 * it. The delete and rename listeners also get the pressed item, so they act on that row.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;

final class LocalListLongClickListener implements AdapterView.OnItemLongClickListener {
    final LocalPlaylistListPart owner;

    LocalListLongClickListener(LocalPlaylistListPart listPart) {
        this.owner = listPart;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Looks the row up by position in the owner's items.
        DataMap item = (DataMap)this.owner.items.get(position);
        // The dialog uses the app's dialog style, and its layout is built in code rather than
        // inflated.
        final Dialog dialog = new Dialog(this.owner.getContext(), R.style.dialog);
        LinearLayout popupContainer = new LinearLayout(this.owner.getContext());
        popupContainer.setOrientation(LinearLayout.VERTICAL);
        popupContainer.setGravity(Gravity.CENTER);
        popupContainer.setBackgroundResource(R.drawable.dialog_bg);
        Button deleteBtn = new Button(this.owner.getContext());
        deleteBtn.setText("\u5220\u9664\u672c\u5730\u5217\u8868");
        deleteBtn.setTextColor(Color.WHITE);
        deleteBtn.setGravity(Gravity.CENTER);
        deleteBtn.setOnClickListener(new DeletePlaylistClickListener(this, dialog, item));
        deleteBtn.setBackgroundResource(R.drawable.dialog_button_selectedxml);
        Button createBtn = new Button(this.owner.getContext());
        createBtn.setText("\u65b0\u5efa\u672c\u5730\u5217\u8868");
        createBtn.setGravity(Gravity.CENTER);
        createBtn.setTextColor(Color.WHITE);
        createBtn.setOnClickListener(new CreateListFromMenuClickListener(this, dialog));
        createBtn.setBackgroundResource(R.drawable.dialog_button_selectedxml);
        Button renameBtn = new Button(this.owner.getContext());
        renameBtn.setText("\u91cd\u547d\u540d\u5217\u8868");
        renameBtn.setGravity(Gravity.CENTER);
        renameBtn.setTextColor(Color.WHITE);
        renameBtn.setOnClickListener(new RenameLocalPlaylistClickListener(this, dialog, item));
        renameBtn.setBackgroundResource(R.drawable.dialog_button_selectedxml);
        // All three buttons share one layout object: 240 px wide, wrapped height, and a 7 px top
        // margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(240, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 7;

        // Buttons are added in the order create, delete, rename, not the order in which they were
        // built.
        popupContainer.addView(createBtn, params);
        popupContainer.addView(deleteBtn, params);
        popupContainer.addView(renameBtn, params);
        dialog.setContentView(popupContainer);
        dialog.show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
