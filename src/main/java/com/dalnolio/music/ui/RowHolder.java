package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one ContentListPart row so they are looked up only once.
 */
final class RowHolder {
    ImageView icon;
    private ContentListPart owner;
    ImageView picture;
    TextView duration;
    TextView name;
    TextView singer;

    RowHolder(ContentListPart owner2) {
        this.owner = owner2;
    }
}
