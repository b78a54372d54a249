/*
 * Reports the outcome of a set-play-list request as a message through MainActivity.dispatchText.
 */
package com.dalnolio.music.ui;

import android.text.TextUtils;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.SetPlayListRequest;

final class NetworkResultCallback implements
	LoadListener{
    
	private PlaylistPart owner;
	
	 NetworkResultCallback(PlaylistPart owner){
		this.owner = owner;
	}

    @Override
    public final void onResult(int resultCode, DataNode data, Object request1) {
		DataNode body = null;
		// A result code of zero counts as success. For a SetPlayListRequest the Body's Info is
		// shown, or the top-level Info when the Body's Info is empty. Other request types show
		// nothing.
		if (resultCode == 0) {
			if (request1 instanceof SetPlayListRequest) {

				body = data.getMap("Body");
				String result = body.getString("Info");
				MainActivity.dispatchText(TextUtils.isEmpty(result) ? data
						.getString("Info") : result);
			}
		} else {
			MainActivity.dispatchText("联网失败!");
		}

	}

	/**
	 * Failures reported here are ignored. Only a non-zero code in onResult shows the failure text.
	 */
	@Override
	public final void onFailed(String errorMessage) {

	}
		
}
