package com.dalnolio.music.ui;

import android.text.TextUtils;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.CollectRequest;

/**
 * Reply to deleting a favourite: on success the row is removed on the main thread and the server's
 * Info is shown; any other code shows a network failure.
 */
final class FavoriteDeleteCallback implements LoadListener {
	final ContentListPart listPart;
	private final DataNode item;

	FavoriteDeleteCallback(ContentListPart listPart, DataNode item) {
		this.listPart = listPart;
		this.item = item;
	}

	@Override
	public final void onResult(int code, DataNode response, Object request) {
		if (code == 0) {
			if (request instanceof CollectRequest) {
				MainActivity.dispatchEvent(new RemoveItemTask(this, item));
				String info = response.getMap("Body").getString("Info");
				MainActivity.dispatchText(TextUtils.isEmpty(info) ? response.getString("Info") : info);
			}
		} else {
			MainActivity.dispatchText("联网失败!");
		}
	}

	@Override
	public final void onFailed(String message) {
	}
}
