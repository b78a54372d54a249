/*
 * Bundles the icon, picture and title views of one LocalArtistPart row; ItemViewFactory stores it
 * as the row view's tag.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class LocalArtistRowHolder {
    ImageView icon = null;
    private LocalArtistPart owner;
    ImageView picture = null;
    TextView title = null;

    LocalArtistRowHolder(LocalArtistPart owner2) {
        this.owner = owner2;
    }
}
