package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the arrow, icon and title views of one DetailPart row.
 */
final class ItemViewHolder2 {
    ImageView arrow;
    ImageView icon;
    private DetailPart owner;
    TextView title;

    ItemViewHolder2(DetailPart owner2) {
        this.owner = owner2;
    }
}
