/*
 * Read and write access to a download's byte count so far.
 */
package com.welderen.softclient.engine.util.download;

public interface DownloadProgress {
	void setDownloadedSize(long downloadedSize);

	long getDownloadedSize();
}
