/*
 * Opens a two-button menu dialog for a long-pressed ringtone row, offering to play or delete it.
 * The pressed record is also stored as the adapter's currentItem, and each button's listener
 * receives both that record and the dialog.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;

final class SongItemLongClickListener implements AdapterView.OnItemLongClickListener {
	SongItemLongClickListener(LocalRingListPart adapter) {
		this.adapter = adapter;
	}
	final LocalRingListPart adapter;

	@Override
	public final boolean onItemLongClick(
			AdapterView adapterView, View view, int i,
			long l) {

		DataMap localDataMap = (DataMap) this.adapter.items
				.get(i);
		// The reference comparison only skips the assignment when the same record is pressed
		// again.
		if (this.adapter.currentItem != localDataMap) {
			this.adapter.currentItem = localDataMap;
		}
		// The dialog is built before the buttons because both button listeners take it as an
		// argument.
		Dialog dialog = new Dialog(this.adapter.getContext(),
				R.style.dialog);
		LinearLayout linearLayout = new LinearLayout(
				this.adapter.getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);

		linearLayout.setBackgroundResource(R.drawable.dialog_bg);

		Button button1 = new Button(this.adapter.getContext());
		button1.setText("删除振铃");
		button1.setTextColor(Color.WHITE);
		button1.setGravity(Gravity.CENTER);
		button1.setOnClickListener(new DeleteSongClickListener(this,localDataMap, dialog));
		button1.setBackgroundResource(R.drawable.dialog_button_selectedxml);

		Button button2 = new Button(this.adapter.getContext());

		button2.setText("播放当前振铃");

		button2.setTextColor(Color.WHITE);
		button2.setGravity(Gravity.CENTER);
		button2.setOnClickListener(new PlaySingleClickListener(this,dialog, localDataMap));
		button2.setBackgroundResource(R.drawable.dialog_button_selectedxml);

		// Each button is 240 pixels wide with a 7-pixel top gap, and both buttons share this one
		// params object.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(240,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = 7;

		// Play is added first, so it sits above the delete button.
		linearLayout.addView(button2, layoutParams);
		linearLayout.addView(button1, layoutParams);

		dialog.setContentView(linearLayout);
		dialog.show();
		// Returning true consumes the long press, so its release does not also tap the row.
		return true;
	}
}
