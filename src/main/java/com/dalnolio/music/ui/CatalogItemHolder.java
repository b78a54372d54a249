/*
 * Holds the icon and label views of one catalog row.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class CatalogItemHolder {
	public ImageView icon;
	public TextView label;
}
