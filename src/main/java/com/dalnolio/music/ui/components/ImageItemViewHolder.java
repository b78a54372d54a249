/*
 * Groups the two image views and three text views that make up one catalog row in CatalogListPart.
 */
package com.dalnolio.music.ui.components;

import android.widget.ImageView;
import android.widget.TextView;

//CatalogListPart中使用
final class ImageItemViewHolder {
	
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView detail;
	ImageView moreDetailsIcon;
	private CatalogListPart owner;
	
	ImageItemViewHolder(CatalogListPart owner) {
		this.owner = owner;
	}
}
