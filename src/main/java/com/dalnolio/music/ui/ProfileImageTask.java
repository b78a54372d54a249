/*
 * A Task built by a PlayerImageCallback with an image url. When executed, it sets the player's
 * image to the cached drawable for that url, or to defaultheadimg on a cache miss.
 */
package com.dalnolio.music.ui;

import android.graphics.drawable.Drawable;

import com.welderen.softclient.engine.util.http.DrawableCache;
import com.dalnolio.music.R;

/**
 * Task that fills owner.owner.img from the drawable cache.
 */
final class ProfileImageTask implements Task {
	
	private PlayerImageCallback owner;

	private final String imageUrl;

	ProfileImageTask(PlayerImageCallback viewFactory, final String url) {
		this.owner = viewFactory;
		this.imageUrl = url;
	}

	@Override
	public final void execute() {
		Drawable headImg = DrawableCache.get(this.imageUrl);
		this.owner.owner.img.setImage(headImg != null ? DrawableCache.get(this.imageUrl) : this.owner.owner.getResources().getDrawable(
				R.drawable.defaultheadimg));
	}
}
