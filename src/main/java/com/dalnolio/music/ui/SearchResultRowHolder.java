/*
 * Holds the views of one search result row, two images and three texts, all null until assigned,
 * plus the LocalSearchResultPart it belongs to.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class SearchResultRowHolder {
    ImageView cover;
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView duration;
    private LocalSearchResultPart owner;

    SearchResultRowHolder(LocalSearchResultPart resultPart) {
        this.owner = resultPart;
    }
}
