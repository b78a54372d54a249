/*
 * Deletes a favorite when the dialog is confirmed. The request is built from the item's
 * "Contentid" and "Contenttype" values, using the context of the part that owns the
 * DeleteFavoriteClickListener. It runs asynchronously, and a "deleting" text is shown at once.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.data.DataNode;
import com.dalnolio.music.request.CollectRequest;

/**
 * Confirming sends a CollectRequest with opt type "2" for the item; FavoriteDeleteCallback handles the
 * reply.
 */
final class FavoriteDeleteConfirmListener implements DialogInterface.OnClickListener {

	FavoriteDeleteConfirmListener(DeleteFavoriteClickListener deletefavoriteclicklistener, DataNode datanode) {
		owner = deletefavoriteclicklistener;
		item = datanode;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		DataNode datanode = item;
		CollectRequest collectrequest = new CollectRequest(
				owner.owner.getContext());
		collectrequest.setOptType("2");
		collectrequest.setContentId(datanode.getString("Contentid"));
		collectrequest.setContentType(datanode.getString("Contenttype"));
		// The callback is attached before executeAsync, so it is already in place when the reply
		// arrives.
		collectrequest.attachPart(new FavoriteDeleteCallback(owner.owner, datanode));
		collectrequest.executeAsync();
		// This text appears immediately, before the request finishes; the outcome is reported only
		// through FavoriteDeleteCallback.
		MainActivity.dispatchText("正在删除");
	}

	private DeleteFavoriteClickListener owner;
	private final DataNode item;
}
