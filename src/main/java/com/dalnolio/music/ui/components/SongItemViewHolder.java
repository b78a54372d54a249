/*
 * Groups the two image views and three text views that make up one song row in ContentListPart.
 */
package com.dalnolio.music.ui.components;

import android.widget.ImageView;
import android.widget.TextView;

//ContentListPart中使用
final class SongItemViewHolder {
	
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView detail;
	ImageView moreDetailsIcon;
	private ContentListPart owner;
	
	SongItemViewHolder(ContentListPart owner) {
		this.owner = owner;
	}
}
