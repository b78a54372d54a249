/*
 * Caches the image, title and badge views of one ItemListPart row, so binds skip repeated lookups.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class ThumbHolder {
	private ItemListPart owner;
	ImageView image;
	TextView title;
	ImageView badge;

	ThumbHolder(ItemListPart oWner) {
		this.owner = oWner;
		this.image = null;
		this.title = null;
		this.badge = null;
	}
}
