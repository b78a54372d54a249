/*
 * On a long press, records the pressed song as the part's itemData and shows a one-button dialog.
 * The button plays that song through PlaySingleOnlineOnClickListener, which receives this
 * listener, the dialog and the song.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;

final class CategorySongLongClickListener implements AdapterView.OnItemLongClickListener {

	CategorySongLongClickListener(CategoryListPart songlistpart) {
		owner = songlistpart;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view,
			int i, long l) {
		DataMap datamap = (DataMap) owner.dataList.get(i);
		if (owner.itemData != datamap) {
			owner.itemData = datamap;
		}
		Dialog dialog = new Dialog(owner.getContext(), R.style.dialog);
		LinearLayout linearlayout = new LinearLayout(owner.getContext());
		// Orientation 1 is LinearLayout.VERTICAL and gravity 17 is Gravity.CENTER.
		linearlayout.setOrientation(1);
		linearlayout.setGravity(17);
		linearlayout.setBackgroundResource(R.drawable.dialog_bg);
		Button button = new Button(owner.getContext());
		button.setText("播放当前音乐");
		// -1 is the ARGB value for opaque white.
		button.setTextColor(-1);
		button.setGravity(17);
		button.setOnClickListener(new PlaySingleOnlineOnClickListener(this, dialog, datamap));
		button.setBackgroundResource(R.drawable.dialog_button_selectedxml);
		android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
				240, -2);
		layoutparams.topMargin = 7;
		linearlayout.addView(button, layoutparams);
		dialog.setContentView(linearlayout);
		dialog.show();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}

	final CategoryListPart owner;
}
