/*
 * Fills a CategoryListPart song row from a DataNode: the title comes from "Title", the subtitle
 * from "Singer" and a duration line from "Duration". The cover and details icon are fixed
 * resources.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

/**
 * Builds song rows for CategoryListPart, caching child views in an SearchResultRowHolder kept in each
 * view's tag.
 */
final class SongItemFactory implements ViewProvider {

	SongItemFactory(CategoryListPart songlistpart) {
		owner = songlistpart;
	}

	@Override
	public final View getView(int i, View view, LayoutInflater layoutinflater,
			Object obj) {
		DataNode datanode = (DataNode) obj;
		if (view == null) {
			// The holder lives in the shared owner.holder field and is reassigned on every call: a
			// new one for a fresh inflate, or the one from the tag for a recycled view. It is
			// constructed with owner.owner, not with the part itself.
			owner.holder = new SearchResultRowHolder(owner.owner);
			view = layoutinflater.inflate(R.layout.vertical_list_layout, null);
			owner.holder.cover = (ImageView) view.findViewById(R.id.picimg);
			owner.holder.title = (TextView) view.findViewById(R.id.title);
			owner.holder.subtitle = (TextView) view.findViewById(R.id.desc);
			owner.holder.duration = (TextView) view.findViewById(R.id.len);
			owner.holder.icon = (ImageView) view.findViewById(R.id.picicon);
			view.setTag(owner.holder);
		} else {
			owner.holder = (SearchResultRowHolder) view.getTag();
		}
		// Text fields are set only when their key exists; they are cleared first, so a recycled row
		// never keeps the previous song's text.
		owner.holder.cover.setImageResource(R.drawable.catalogcontentimage);
		owner.holder.title.setText("");
		owner.holder.subtitle.setText("");
		owner.holder.duration.setText("");
		String s1;
		String s2;
		if (datanode.hasKey("Title")) {
			// s1 is reused for the duration below; these locals only carry values into setText.
			s1 = datanode.getString("Title");
			owner.holder.title.setText(s1);
		}
		if (datanode.hasKey("Singer")) {
			s2 = datanode.getString("Singer");
			owner.holder.subtitle.setText(s2);
		}
		if (datanode.hasKey("Duration")) {
			s1 = datanode.getString("Duration");
			// A null or empty duration leaves the line blank rather than showing the label on its
			// own.
			if (s1 != null && !"".equals(s1)) {
				// The raw string is passed to CommonUtils.formatMillis, and the result gets a
				// duration label in front.
				s1 = "时长:" + CommonUtils.formatMillis(s1);
				owner.holder.duration.setText(s1);
			}
		}
		// The icon is reset on every bind, like the cover.
		owner.holder.icon.setImageResource(R.drawable.moredetails);
		return view;
	}

	@Override
	public final void onDataChanged(Object obj) {
	}

	private CategoryListPart owner;

}
