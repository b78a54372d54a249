/*
 * ViewProvider for AllMusicAddListPart rows: each row shows a fixed icon and arrow, with the
 * song's title, singer and duration filled in from its DataNode. The row holder lives in the
 * owner's shared helper field, which every getView call overwrites, and is kept in the view's tag
 * so recycled rows can reuse it.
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
 * Row builder for AllMusicAddListPart showing title, singer and formatted duration.
 */
final class VerticalListAdapter implements ViewProvider {
	private AllMusicAddListPart owner;

	VerticalListAdapter(AllMusicAddListPart listPart){
		owner = listPart;
	}
	@Override
	public final View getView(final int position, final View convertView, final LayoutInflater inflater, final Object data) {
		View view = convertView;
		final DataNode video = (DataNode) data;
		// A new row is inflated and its five views are stored in a fresh holder, which goes into
		// the view's tag.
		if (convertView == null) {
			owner.helper = new ListItemHolder(owner);
			view = inflater.inflate(R.layout.vertical_list_layout, null);
			owner.helper.icon = (ImageView) view.findViewById(R.id.picimg);
			owner.helper.titleView = (TextView) view.findViewById(R.id.title);
			owner.helper.subtitleView = (TextView) view.findViewById(R.id.desc);
			owner.helper.durationView = (TextView) view.findViewById(R.id.len);
			owner.helper.arrowView = (ImageView) view.findViewById(R.id.picicon);
			view.setTag(owner.helper);
		} else {
			// A recycled view brings back its holder from the tag.
			owner.helper = (ListItemHolder) view.getTag();
		}
		owner.helper.icon.setImageResource(R.drawable.catalogcontentimage);
		// Title and singer are written only when their keys are present in the node.
		if (video.hasKey("Title")) {
			String title = video.getString("Title");
			owner.helper.titleView.setText(title);
		}
		if (video.hasKey("Singer")) {
			final String desc  = video.getString("Singer");
			owner.helper.subtitleView.setText(desc);
		}
		if (video.hasKey("Duration")) {
			final String duration = video.getString("Duration");
			// A duration that is null or empty is skipped; otherwise CommonUtils.formatMillis
			// formats it and the result follows the "时长:" label.
			if (duration != null && !"".equals(duration)) {
				final String flag = "时长:";
				final String time = flag + CommonUtils.formatMillis(duration);
				owner.helper.durationView.setText(time);
			}
		}
		// The arrow image is set on every call, whatever data the row has.
		owner.helper.arrowView.setImageResource(R.drawable.moredetails);
		return view;
	}

	@Override
	public final void onDataChanged(final Object data) {

	}

}
