/*
 * Load listener that reports the outcome of a SubmcRequest through MainActivity.dispatchText. On
 * success it shows the body's Info, or the top-level Info if that is empty; any non-zero code
 * shows a network-failure message.
 */
package com.dalnolio.music.ui;

import android.text.TextUtils;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.request.SubmcRequest;

final class LoginResultCallback implements LoadListener {

	private Part owner;

	LoginResultCallback(Part oWner) {
		this.owner = oWner;
	}

	@Override
	public final void onResult(int code, DataNode response, Object param) {
		if (code == 0) {
			if (param instanceof SubmcRequest) {
				DataNode body = response.getMap("Body");
				String info = body.getString("Info");
				// Empty or null body Info falls back to the response's own Info.
				if (TextUtils.isEmpty(info)) {
					info = response.getString("Info");
				}
				MainActivity.dispatchText(info);
			}

		} else {
			MainActivity.dispatchText("联网失败!");
		}

	}

	@Override
	public void onFailed(String message) {

	}

}
