/*
 * Service connector for an MvListPage: it binds to DownloadServiceApp with BIND_AUTO_CREATE, which
 * creates the service if needed, and turns service events into list refreshes. Every string event
 * sends empty message 0 to the page's handler, and an int event does so only when its value is -3;
 * other int values are just printed.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.dalnolio.music.data.server.DownloadServiceApp;
import com.dalnolio.music.data.server.ServiceConnector;

final class DownloadServiceProgressListener extends ServiceConnector {
	
	private MvListPage owner;

	DownloadServiceProgressListener(MvListPage page,Context context) {
		super(context);
		this.owner = page;
	}

	@Override
	public final void bindService(ServiceConnection serviceConnection) {
		this.owner.getContext().bindService(
				new Intent(this.owner.getContext(),
						DownloadServiceApp.class), 
						serviceConnection,
				       Context.BIND_AUTO_CREATE);
	}

	@Override
	public final void onIntEvent(int value) {
		System.out.println("updateAndtionProgress:" + value);
		if(value == -3){
			this.owner.handler.sendEmptyMessage(0);
		}
	}
	
	@Override
	public final void onStringEvent(String value) {
		System.out.println("updateAndtionProgress:" + value);
		this.owner.handler.sendEmptyMessage(0);
	}

}
