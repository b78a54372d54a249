package com.dalnolio.music.ui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.welderen.softclient.engine.util.download.DownloadQueue;
import com.welderen.softclient.engine.util.download.DownloadTask;
import com.dalnolio.music.data.server.DownloadServiceApp;
import com.dalnolio.music.data.server.ServiceConnector;

/**
 * Binds LoginActivity to the download service and shows the progress of the client update
 * package (Type 101) in the status text, then hands the finished package to the installer.
 */
final class UpdateProgressListener extends ServiceConnector {

	private LoginActivity owner;

	UpdateProgressListener(LoginActivity activity, Context context) {
		super(context);
		this.owner = activity;
	}

	@Override
	public final void bindService(ServiceConnection connection) {
		// BIND_AUTO_CREATE starts the service if it is not already running.
		this.owner.bindService(new Intent(this.owner, DownloadServiceApp.class), connection,
				Context.BIND_AUTO_CREATE);
	}

	@Override
	public final void onIntEvent(int value) {
		// Download events carry the id of the task that changed; other tasks are skipped.
		DownloadQueue queue = DownloadServiceApp.downloadManager;
		for (int i = 0; queue != null && i < queue.size(); i++) {
			DownloadTask task = (DownloadTask) queue.get(i);
			if (task.getId() == value && "101".equals(task.getString("Type")) && task.getSize() > 0) {
				this.owner.networkHelper = task;
				this.owner.postDataMessage(task.getTitle() + " " + task.getDownloadedSize() * 100 / task.getSize() + "%");
			}
		}
		// A finished update has already left the queue: it is handed to the installer once.
		DownloadTask update = this.owner.networkHelper;
		if (update != null && update.getState() == 3) {
			this.owner.networkHelper = null;
			LoginActivity.openDownloadedFile(this.owner, update.getString("Local_Path") + "/" + update.getTitle());
		}
	}

	@Override
	public final void onStringEvent(String msg) {
		this.owner.postDataMessage(msg);
	}
}
