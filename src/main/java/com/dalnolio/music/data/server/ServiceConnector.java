/*
 * Base for clients of a remote task service. bind creates a callback adapter and a connection and
 * passes the connection to the subclass's bindService. BoundServiceConnection later fills
 * remoteService and registers the callback, and unbind unregisters it and unbinds. Service events
 * arrive through the abstract onStringEvent and the optional onIntEvent.
 */
package com.dalnolio.music.data.server;

import android.content.Context;
import android.content.ServiceConnection;

import com.welderen.softclient.engine.util.service.TaskBinder;
import com.welderen.softclient.engine.util.service.TaskCallback;

public abstract class ServiceConnector {
	private ServiceConnection connection = null;
	public TaskBinder remoteService;
	TaskCallback remoteCallback = null;

	private Context context = null;

	public ServiceConnector(Context ctx) {
		context = ctx;
	}

	public final void bind() {
		// A new adapter is made on every bind, so binding again after unbind registers a fresh
		// callback.
		remoteCallback = new ConnectionCallbackAdapter(this);
		connection = new BoundServiceConnection(this);
		bindService(connection);
	}

	public abstract void bindService(ServiceConnection connection);

	public final void unbind() {
		try {
			// Until the connection fires, remoteService is null and unregistering is skipped.
			if ((remoteCallback != null) && (remoteService != null)) {
				remoteService.unregisterCallback(remoteCallback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (connection != null) {
			context.unbindService(connection);
		}
		// The connection is cleared so a second unbind does not call unbindService again, while
		// remoteService keeps its last value.
		connection = null;
	}

	public void onIntEvent(int value){
		
	}
	
	public abstract void onStringEvent(String msg);
}
