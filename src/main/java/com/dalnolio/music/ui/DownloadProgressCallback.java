/*
 * Connects DownloadListPart to DownloadServiceApp. bindService binds the service with
 * BIND_AUTO_CREATE through the part's context. Every int or string event from the service only
 * posts message 0 to the part's handler, which then does the UI work on its own thread.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.dalnolio.music.data.server.DownloadServiceApp;
import com.dalnolio.music.data.server.ServiceConnector;

final class DownloadProgressCallback extends ServiceConnector {

	private DownloadListPart owner;

	DownloadProgressCallback(DownloadListPart oWner, Context context) {
		super(context);
		this.owner = oWner;
	}

	@Override
	public final void onIntEvent(int progress) {
		System.out.println("updateAndtionProgress:" + progress);
		owner.handler.sendEmptyMessage(0);
	}

	@Override
	public final void onStringEvent(String url) {
		System.out.println("updateAndtionProgress:" + url);
		owner.handler.sendEmptyMessage(0);
	}

	@Override
	public final void bindService(ServiceConnection conntection) {
		owner.getContext().bindService(
				new Intent(owner.getContext(), DownloadServiceApp.class),
				conntection, Context.BIND_AUTO_CREATE);
	}
}
