/*
 * Holds the picture, title and icon views of one LocalGenrePart row; all three are null until a
 * row fills them.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder {
	private LocalGenrePart parent;
	ImageView picture;
	TextView title;
	ImageView pictureIcon;

	ProductViewHolder(LocalGenrePart localGenrePart){
		this.parent = localGenrePart;
		picture = null;
		title = null;
		pictureIcon = null;
	}
}
