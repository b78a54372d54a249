/*
 * Callback for download notifications: a numeric code and a text message.
 */
package com.welderen.softclient.engine.util.download;

public interface DownloadListener {
	void onStateChanged(int stateCode);
	
	void onMessage(String msg);
}
