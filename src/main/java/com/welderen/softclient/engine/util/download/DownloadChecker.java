/*
 * Declares a readiness check and a directory-based preparation step that reports success.
 */
package com.welderen.softclient.engine.util.download;

public interface DownloadChecker {
	boolean isReady();
	boolean prepare(String directory);
}
