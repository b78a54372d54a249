/*
 * Binder given to ImageLoadService clients. It adds or removes TaskCallbacks in the service's
 * callbackList, ignoring null callbacks, while isRunning always reports false and stop does
 * nothing.
 */
package com.dalnolio.music.data.server;

import com.welderen.softclient.engine.util.service.TaskBinderStub;
import com.welderen.softclient.engine.util.service.TaskCallback;

final class ImageLoadBinder extends TaskBinderStub {
	private ImageLoadService service;

	ImageLoadBinder(ImageLoadService service) {
		super();
		this.service = service;
	}

	@Override
	public final boolean isRunning() {
		return false;
	}

	@Override
	public final void stop() {
	}

	@Override
	public final void registerCallback(TaskCallback callback) {
		if (service.callbackList != null && callback != null) {
			service.callbackList.register(callback);
		}
	}

	@Override
	public final void unregisterCallback(TaskCallback callback) {
		if (service.callbackList != null && callback != null) {
			service.callbackList.unregister(callback);
		}
	}
}
