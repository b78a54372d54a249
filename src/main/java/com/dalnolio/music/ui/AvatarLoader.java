/*
 * Sets owner.owner.img to the cached drawable for url, or to R.drawable.defaultheadimg when the
 * cache returns null, so the image is set in both cases.
 */
package com.dalnolio.music.ui;

import android.graphics.drawable.Drawable;

import com.welderen.softclient.engine.util.http.DrawableCache;
import com.dalnolio.music.R;

/**
 * Task that sets owner.owner.img from DrawableCache for the given url.
 */
final class AvatarLoader implements Task {
    private SongUrlCallback owner;
    private final String url;

    AvatarLoader(SongUrlCallback part, String avatarUrl) {
        this.owner = part;
        this.url = avatarUrl;
    }

    @Override
    public final void execute() {
        Drawable drawable = DrawableCache.get(this.url);
        this.owner.owner.img.setImage(drawable != null ? DrawableCache.get(this.url) : this.owner.owner.getResources().getDrawable(R.drawable.defaultheadimg));
    }
}
