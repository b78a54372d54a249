/*
 * ViewProvider for the "more" rows: each row shows the entry's "Name" with fixed cover and
 * detail-arrow images. The holder it uses is stored in the owner's shared helper field, which
 * every getView call overwrites.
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
 * Builds rows for the "more" list and reuses row views through a LocalPlaylistPickRowHolder kept in the view
 * tag.
 */
final class MoreListAdapter implements ViewProvider {

	private LocalPlaylistPickPart owner;

	MoreListAdapter(LocalPlaylistPickPart pickPart) {
		owner = pickPart;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final LayoutInflater inflater, final Object data) {
		View view = convertView;
		final DataNode videoList = (DataNode) data;
		// With no view to recycle, a row is inflated and a new holder is filled with its three
		// views and stored in the view's tag.
		if (convertView == null) {
			owner.helper = new LocalPlaylistPickRowHolder(owner);
			view = inflater.inflate(R.layout.more_list_item, null);
			owner.helper.cover = (ImageView) view.findViewById(R.id.picimg);
			owner.helper.title = (TextView) view.findViewById(R.id.title);
			// Title size 16 is set once, when the row is created.
			owner.helper.title.setTextSize(16);
			owner.helper.icon = (ImageView) view.findViewById(R.id.picicon);
			view.setTag(owner.helper);
		} else {
			// A recycled view brings its holder back from the tag, so no findViewById lookups are
			// repeated.
			owner.helper = (LocalPlaylistPickRowHolder) view.getTag();
		}

		owner.helper.title.setText(videoList.getString("Name"));
		owner.helper.cover.setImageResource(R.drawable.catalogimge);
		// The two images are set on every call, so recycled rows always show the same fixed
		// drawables.
		owner.helper.icon.setImageResource(R.drawable.moredetails);
		return view;
	}

	@Override
	public final void onDataChanged(final Object data) {

	}

}
