/*
 * On a long press in the host's song list, shows a custom dialog with three stacked buttons for
 * the pressed entry. The entry is looked up in host.songs by position. Each button's listener gets
 * this listener and the dialog, plus either that entry or the position. The buttons are added in
 * this order: play with PlayLocalSongClick, then ResetClickListener, then DeleteConfirmListener.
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

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final LocalSongListPart host;

	ItemLongClickListener(LocalSongListPart host) {
		this.host = host;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {

		// The position indexes host.songs directly, so that list must match the rows the adapter
		// shows.
		final DataMap tempMap = ((DataMap) host.songs.get(pos));

		final Dialog listDialog = new Dialog(host.getContext(), R.style.dialog);
		final LinearLayout ll = new LinearLayout(host.getContext());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER);
		ll.setBackgroundResource(R.drawable.dialog_bg);
		/************************ 删除音乐按钮 *****************************/
		Button deletelist = new Button(host.getContext());
		deletelist.setText("\u5220\u9664\u97f3\u4e50");
		deletelist.setTextColor(Color.WHITE);
		deletelist.setGravity(Gravity.CENTER);
		deletelist.setOnClickListener(new DeleteConfirmListener(this, listDialog, tempMap));
		deletelist.setBackgroundResource(R.drawable.dialog_button_selectedxml);

		/************************ 添加音乐按钮 *****************************/

		Button deletelistButton = new Button(host.getContext());
		deletelistButton.setText("\u6dfb\u52a0\u97f3\u4e50");
		deletelistButton.setGravity(Gravity.CENTER);
		deletelistButton.setTextColor(Color.WHITE);
		deletelistButton.setOnClickListener(new ResetClickListener(this, listDialog, tempMap));
		deletelistButton.setBackgroundResource(R.drawable.dialog_button_selectedxml);

		/************************ 播放当前列表按钮 *****************************/

		Button playButton = new Button(host.getContext());
		playButton.setText("\u64ad\u653e\u5f53\u524d\u5217\u8868");
		playButton.setTextColor(Color.WHITE);
		playButton.setGravity(Gravity.CENTER);
		playButton.setOnClickListener(new PlayLocalSongClick(this, listDialog, pos));
		playButton.setBackgroundResource(R.drawable.dialog_button_selectedxml);

		// The width is a fixed 240 raw pixels and the height wraps the content. This one params
		// object is shared by all three buttons, so each gets the same 7-pixel top margin.
		LinearLayout.LayoutParams btnlayout = new LinearLayout.LayoutParams(240, LinearLayout.LayoutParams.WRAP_CONTENT);
		btnlayout.topMargin = 7;
		ll.addView(playButton, btnlayout);
		ll.addView(deletelistButton, btnlayout);
		ll.addView(deletelist, btnlayout);
		listDialog.setContentView(ll);
		listDialog.show();

		// Returning true consumes the long press, so no ordinary item click fires after it.
		return true;
	}
}
