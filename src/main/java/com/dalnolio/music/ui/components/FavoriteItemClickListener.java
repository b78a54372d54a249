package com.dalnolio.music.ui.components;

import android.view.View;

import com.welderen.softclient.engine.util.data.DataNode;
import com.dalnolio.music.request.CollectRequest;
import com.dalnolio.music.ui.MainActivity;

final class FavoriteItemClickListener implements View.OnClickListener {
	private CatalogListPart owner = null;
	private final ButtonDialog dialog;
	private final DataNode node;

	FavoriteItemClickListener(final CatalogListPart owner, final ButtonDialog dialog, final DataNode node) {
		this.owner = owner;
		this.dialog = dialog;
		this.node = node;
	}

	public final void onClick(final View view) {
		// The choice dialog closes first so it is not left open while the request runs.
		this.dialog.cancel();
		addFavorite(this.node);
	}

	private void addFavorite(final DataNode node) {
		final CollectRequest request = new CollectRequest(owner.getContext());
		request.setOptType("1");
		request.setContentId(node.getString("Contentid"));
		request.setContentType(node.getString("Contenttype"));
		request.attachPart(new CatalogFavoriteCallback(owner));
		// The request runs asynchronously. The progress text shows at once, and CatalogFavoriteCallback
		// later replaces it with the server Info or a failure text.
		request.executeAsync();
		MainActivity.dispatchText("正在添加");

	}
}
