/*
 * Byte destination for downloads, implemented over a local file by DownloadFile.
 */
package com.welderen.softclient.engine.util.download;

public interface DataSink {

	int available();
	
	boolean write(byte[] dataBuffer, int dataLength);
}
