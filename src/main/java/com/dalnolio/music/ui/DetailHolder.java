/*
 * Bundles the two image views and three text views of one GenreMembersPart row so they can be kept
 * together with the row.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class DetailHolder {
    ImageView icon;
    private GenreMembersPart owner;
    ImageView picture;
    TextView subtitle;
    TextView title;
    TextView detail;

    DetailHolder(GenreMembersPart owner2) {
        this.owner = owner2;
    }
}
