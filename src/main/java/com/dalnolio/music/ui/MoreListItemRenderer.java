/*
 * Builds the local video list rows from more_list_item and stores a ListViewHolder with the image,
 * title and action icon views as each row's tag. The holder being filled is kept in the part's
 * adapter field, so that field refers to the last row rendered. Every row shows the item's Title
 * at size 16 beside the same two fixed images.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

/**
 * 列表项的显示，找图标和图片等资源控件,以及信息的加载
 */
final class MoreListItemRenderer implements ViewProvider {

	private LocalVideoListPart listView;

	MoreListItemRenderer(LocalVideoListPart listView) {
		this.listView = listView;
	}

	@Override
	public final View getView(int i, View view, LayoutInflater layoutinflater, Object obj) {
		DataNode data = (DataNode) obj;
		View row;
		if (view == null) {
			listView.adapter = new ListViewHolder(listView);
			row = layoutinflater.inflate(R.layout.more_list_item,
					null);
			listView.adapter.artImage = (ImageView) row
					.findViewById(R.id.picimg);
			listView.adapter.titleText = (TextView) row
					.findViewById(R.id.title);
			listView.adapter.titleText.setTextSize(16);
			listView.adapter.actionIcon = (ImageView) row
					.findViewById(R.id.picicon);
			row.setTag(listView.adapter);
		} else {
			listView.adapter = (ListViewHolder) view.getTag();
			row = view;
		}
		listView.adapter.titleText.setText(data
				.getString("Title"));
		// Both images are set on every bind, so a recycled row never keeps another item's picture.
		listView.adapter.artImage.setImageResource(R.drawable.catalogcontentimage);
		listView.adapter.actionIcon.setImageResource(R.drawable.moredetails);
		return row;
	}

	@Override
	public final void onDataChanged(Object obj) {
		
	}
}
