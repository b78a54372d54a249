/*
 * Long-press handler for ContentListPart rows: only for nodes whose Contenttype is "1" it opens a
 * ButtonDialog with a delete button, confirmed through DeleteConfirmClickListener, and an
 * add-to-favorites button handled by AddFavoriteClickListener.
 */
package com.dalnolio.music.ui.components;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.dalnolio.music.R;

/**
 * 长按item显示的监听
 *
 */
final class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private ContentListPart owner = null;

	ListItemLongClickListener(final ContentListPart owner) {
		this.owner = owner;
	}

	public final boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
		final DataNode node = (DataNode) owner.list.get(position);
		if (node.hasKey("Contenttype") && "1".equals(node.getString("Contenttype"))) {
			final ButtonDialog dialog = new ButtonDialog(owner.getContext());
			dialog.addButton(owner.getResources().getString(R.string.deletolist), new DeleteConfirmClickListener(owner, dialog, node));
			dialog.addButton(owner.getResources().getString(R.string.addtomyfavorites), new AddFavoriteClickListener(owner, dialog, node));
			dialog.show();
		}
		// Always returns true, so the long press is consumed even when no dialog opened.
		return true;
	}
}
