/*
 * Builds rows for the catalog list with the view-holder pattern. A fresh row is inflated, and its
 * image, title and badge views are stored in a ThumbHolder kept as the view's tag; a recycled row
 * gets its holder back from the tag. The current holder is also written to the owner's adapter
 * field, so that field is replaced on every call. Each row shows the node's Catalogname with fixed
 * image and badge drawables.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

final class CatalogItemViewFactory implements ViewProvider {
	
	private ItemListPart owner;

	CatalogItemViewFactory(ItemListPart owner) {
		this.owner = owner;
	}

	@Override
	public final View getView(final int index, View convertView, final LayoutInflater layoutInflater, final Object data) {
		View v = null;
		
		final DataNode node = (DataNode) data;
		if (convertView == null) {
			this.owner.adapter = new ThumbHolder(this.owner);
			v = layoutInflater.inflate(R.layout.more_list_item, null);
			this.owner.adapter.image = (ImageView) v.findViewById(R.id.picimg);
			this.owner.adapter.title = (TextView) v.findViewById(R.id.title);
			this.owner.adapter.title.setTextSize(16);
			this.owner.adapter.badge = (ImageView) v.findViewById(R.id.picicon);
			v.setTag(this.owner.adapter);
		} else {
			v = convertView;
			this.owner.adapter = (ThumbHolder) v.getTag();
		}
		this.owner.adapter.title.setText(node.getString("Catalogname"));
		this.owner.adapter.image.setImageResource(R.drawable.catalogimge);
		this.owner.adapter.badge.setImageResource(R.drawable.moredetails);
		return v;
	}

	/**
	 * No work on data change, because rows use only bundled drawables.
	 */
	@Override
	public final void onDataChanged(Object data) {
	}
}
