/*
 * Caches a MorePart row's icon, title and badge views; all three start null until a row builder
 * fills them in.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class MoreRowHolder {

	MoreRowHolder(MorePart morepart) {
		owner = morepart;
		icon = null;
		title = null;
		badge = null;
	}

	ImageView icon;
	TextView title;
	ImageView badge;
	private MorePart owner;
}
