/*
 * On a long press, stores the pressed item as the part's selectedItem and shows a dialog with two
 * stacked buttons built in code, one to play the MV and one to delete it. Each button gets its own
 * listener holding this listener and the dialog. The delete listener also gets the item, and the
 * play listener gets its position.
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

/**
 *	item长按点击监听器
 */
final class VideoLongClickListener implements AdapterView.OnItemLongClickListener {
	// 所属父窗体
	final LocalVideoListPart listView;

	VideoLongClickListener(LocalVideoListPart part) {
		this.listView = part;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterparent, View view, int i,
			long l) {
		final DataMap data = (DataMap) listView.items.get(i);
		// An identity check; either way, selectedItem ends as the pressed item.
		if (listView.selectedItem != data) {
			listView.selectedItem = data;
		}
		// 长按弹出删除和播放的对话框
		final Dialog dialog = new Dialog(listView
				.getContext(), R.style.dialog);
		final LinearLayout container = new LinearLayout(listView
				.getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);
		container.setBackgroundResource(R.drawable.dialog_bg);
		Button btnDelete = new Button(listView.getContext());
		btnDelete.setText("删除MV");
		btnDelete.setTextColor(Color.WHITE);
		btnDelete.setGravity(Gravity.CENTER);
		btnDelete.setOnClickListener(new DeleteMvClickListener(this, data, dialog));
		// 更改背景
		btnDelete.setBackgroundResource(R.drawable.dialog_button_selectedxml);
		Button btnPlay = new Button(listView.getContext());
		btnPlay.setText("播放当前MV");
		btnPlay.setTextColor(Color.WHITE);
		btnPlay.setGravity(Gravity.CENTER);
		btnPlay.setOnClickListener(new DownloadMvClickListener(this, dialog, i));
		// 更改背景
		btnPlay.setBackgroundResource(R.drawable.dialog_button_selectedxml);
		// Both buttons are 240 raw pixels wide with a 7 pixel top margin; play is added before
		// delete, so it sits above it.
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(240,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.topMargin = 7;
		container.addView(btnPlay, layout);
		container.addView(btnDelete, layout);
		dialog.setContentView(container);
		dialog.show();
		// Returning true consumes the long press, so its release does not also tap the row.
		return true;
	}
}
