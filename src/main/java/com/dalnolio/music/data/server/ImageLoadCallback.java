/*
 * Handles ImageLoader results: a null URL is sent as a tip to every registered client callback,
 * while the bytes for any other URL are written by ImageLoadService.saveFile.
 */
package com.dalnolio.music.data.server;

import com.welderen.softclient.engine.util.http.DataCallback;
import com.welderen.softclient.engine.util.service.TaskCallback;

final class ImageLoadCallback implements DataCallback {
	private ImageLoadService service;

	ImageLoadCallback(ImageLoadService service) {
		this.service = service;
	}

	@Override
	public final void onBytesLoaded(byte[] data, String imageURL) {
		// Tell the client, if any
		if (imageURL == null) {
			try {
				// The count covers the callbacks captured for this broadcast, and items are read
				// by index from 0 to count minus one.
				int count = service.callbackList.beginBroadcast();
				System.out.println("ImageLoadService Id: N:" + count + "   ");
				for (int i = 0; i < count; i++) {
					// A callback that fails is skipped, so finishBroadcast below still runs.
					try {
						((TaskCallback) service.callbackList.getBroadcastItem(i)).onTip(imageURL);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				service.callbackList.finishBroadcast();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// saveFile uses the static appContext that ImageLoadService.start sets.
			ImageLoadService.saveFile(imageURL, data);

		}
	}
}
