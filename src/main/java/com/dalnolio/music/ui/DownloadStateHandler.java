package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

import com.dalnolio.music.data.server.DownloadServiceApp;

/**
 * Any message refreshes the download view. msg.what is ignored.
 */
final class DownloadStateHandler extends Handler {

	private DownloadListPart owner;

	DownloadStateHandler(DownloadListPart oWner) {
		this.owner = oWner;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Without an adapter the content is rebuilt. With one, a null or empty download list falls
		// through to showEmptyView.
		if (owner.imageList.getAdapter() == null) {
			owner.refreshContent();
		} else {
			if (DownloadServiceApp.downloadManager != null
					&& DownloadServiceApp.downloadManager.size() > 0) {
				owner.showListView();
				owner.imageList.notifyDataChanged();
			} else {
				owner.showEmptyView();
			}
		}
	}
}
