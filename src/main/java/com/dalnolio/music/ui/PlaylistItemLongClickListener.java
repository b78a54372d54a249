/*
 * On a long press over an online playlist, shows a dialog with three stacked buttons: new list,
 * delete list and rename list. The delete and rename listeners receive the pressed DataMap and the
 * dialog; the new-list listener receives only the dialog.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;

final class PlaylistItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final OnlinePlaylistListPart owner;

	PlaylistItemLongClickListener(OnlinePlaylistListPart listpart) {
		owner = listpart;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view,
			int i, long l) {
		// The entry is read by position from owner.items, so items must match the adapter's row
		// order.
		DataMap datamap = (DataMap) owner.items.get(i);
		Dialog dialog = new Dialog(owner.getContext(), R.style.dialog);
		LinearLayout linearlayout = new LinearLayout(owner.getContext());
		// 1 is VERTICAL and 17 is Gravity.CENTER, so the buttons stack centered; -1 below is
		// opaque white text.
		linearlayout.setOrientation(1);
		linearlayout.setGravity(17);
		linearlayout.setBackgroundResource(R.drawable.dialog_bg);
		Button button = new Button(owner.getContext());
		button.setText("删除列表");
		button.setTextColor(-1);
		button.setGravity(17);
		button.setOnClickListener(new DeleteListClickListener(this, dialog, datamap));
		button.setBackgroundResource(R.drawable.dialog_button_selectedxml);
		Button button1 = new Button(owner.getContext());
		button1.setText("新建列表");
		button1.setGravity(17);
		button1.setTextColor(-1);
		button1.setOnClickListener(new NewListConfirmClickListener(this, dialog));
		button1.setBackgroundResource(R.drawable.dialog_button_selectedxml);
		Button button2 = new Button(owner.getContext());
		button2.setText("重命名列表");
		button2.setGravity(17);
		button2.setTextColor(-1);
		button2.setOnClickListener(new RenameListClickListener(this, dialog, datamap));
		button2.setBackgroundResource(R.drawable.dialog_button_selectedxml);
		// One LayoutParams instance is shared by all three buttons: 240 pixels wide, wrapped
		// height and a 7-pixel top margin.
		android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
				240, -2);
		layoutparams.topMargin = 7;
		// The order of the addView calls sets the on-screen order, with new list first, which
		// differs from the creation order above.
		linearlayout.addView(button1, layoutparams);
		linearlayout.addView(button, layoutparams);
		linearlayout.addView(button2, layoutparams);
		dialog.setContentView(linearlayout);
		dialog.show();
		// Returning true consumes the long press, so the item click listener does not also fire.
		return true;
	}
}
