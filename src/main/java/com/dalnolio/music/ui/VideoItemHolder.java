package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *	item的views暂存
 */
final class VideoItemHolder {
	ImageView cover;
	TextView title;
	ImageView icon;
	private PlaylistDetailPart3 owner;

	/**
	 * Views start null; whoever inflates the row must assign them before use.
	 */
	VideoItemHolder(PlaylistDetailPart3 part) {
		this.owner = part;
		cover = null;
		title = null;
		icon = null;
	}
}
