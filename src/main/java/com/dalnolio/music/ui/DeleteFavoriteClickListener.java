/*
 * Long-press listener for a ContentListPart: it looks up the pressed entry by position in the
 * part's data and shows an AlertDialog naming its "Title". Separate listeners handle the yes and
 * no buttons.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.dalnolio.music.R;

/**
 * Long press on a favourite: asks before the item is removed from the favourites.
 */
final class DeleteFavoriteClickListener implements AdapterView.OnItemLongClickListener {
	final ContentListPart owner;

	DeleteFavoriteClickListener(ContentListPart owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		DataNode item = (DataNode) owner.data.get(position);
		new AlertDialog.Builder(owner.getContext())
				.setTitle("删除收藏")
				.setMessage("是否删除" + item.getString("Title") + "?")
				.setNegativeButton(R.string.no, new FavoriteDeleteCancelListener(this))
				.setNeutralButton(R.string.yes, new FavoriteDeleteConfirmListener(this, item)).create().show();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
