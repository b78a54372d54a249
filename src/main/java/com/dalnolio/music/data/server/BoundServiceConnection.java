/*
 * Receives bind events for a ServiceConnector: it wraps the binder as the owner's remoteService
 * and registers the owner's callback, and on disconnect it sets remoteService back to null.
 */
package com.dalnolio.music.data.server;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.welderen.softclient.engine.util.service.TaskBinderStub;

final class BoundServiceConnection implements ServiceConnection {
	private ServiceConnector owner;

	BoundServiceConnection(ServiceConnector owner) {
		this.owner = owner;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder binder) {
		// This is assigned before registering, so the owner's unbind can still try to unregister
		// the callback even when registration threw.
		owner.remoteService = TaskBinderStub.asInterface(binder);
		try {
			owner.remoteService.registerCallback(owner.remoteCallback);
		} catch (Exception e) {
			// a failed registration is ignored
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		owner.remoteService = null;
	}
}
