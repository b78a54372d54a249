package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one ImageListDetailPart row so they are looked up only once.
 */
final class RowHolder {
    ImageView icon;
    private ImageListDetailPart owner;
    ImageView picture;
    TextView duration;
    TextView name;
    TextView singer;

    RowHolder(ImageListDetailPart owner2) {
        this.owner = owner2;
    }
}
