/*
 * Forwards remote task callbacks to its ServiceConnector unchanged: text tips go to onStringEvent
 * and progress values go to onIntEvent.
 */
package com.dalnolio.music.data.server;

import com.welderen.softclient.engine.util.service.TaskCallbackStub;

final class ConnectionCallbackAdapter extends TaskCallbackStub {
	private ServiceConnector owner;

	ConnectionCallbackAdapter(ServiceConnector owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onTip(String msg) {
		owner.onStringEvent(msg);
	}

	@Override
	public final void onProgress(int value) {
		owner.onIntEvent(value);
	}
}
