/*
 * Connects a DownloadListPart to ImageLoadService. bindService binds with BIND_AUTO_CREATE, which
 * starts the service if needed, and every string event dispatches a ReloadDataTask through
 * MainActivity so that the list reloads its data.
 */
package com.dalnolio.music.ui.components;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.dalnolio.music.data.server.ImageLoadService;
import com.dalnolio.music.data.server.ServiceConnector;
import com.dalnolio.music.ui.MainActivity;

//DownloadListPart中使用
final class ServiceBindingHelper extends ServiceConnector {
	
	private DownloadListPart owner;
	ServiceBindingHelper(DownloadListPart owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public final void bindService(ServiceConnection conn) {
		owner.getContext().bindService(new Intent(owner.getContext(), ImageLoadService.class), conn, Context.BIND_AUTO_CREATE);
	}
	
	@Override
	public final void onStringEvent(String msg) {
		MainActivity.dispatchEvent(new ReloadDataTask(owner));
	}
	
}
