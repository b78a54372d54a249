/*
 * Handler that runs the Task carried in each message's obj on the handler's thread; obj must be a
 * Task.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

final class CallbackMessageHandler extends Handler {
	@Override
	public final void handleMessage(final Message msg) {
		
		((Task) msg.obj).execute();
	}
}
