package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views for LocalRingListPart so reused rows skip lookups.
 */
final class TrackViewHolder2 {

    ImageView icon;
    TextView subtitleView;
    TextView titleView;
    TextView detailView;
    ImageView arrowIcon;

    private LocalRingListPart owner;

    TrackViewHolder2(LocalRingListPart owner) {
    	this.owner = owner;
    }
}
