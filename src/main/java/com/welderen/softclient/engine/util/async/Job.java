package com.welderen.softclient.engine.util.async;

/**
 * execute2 does the work on the calling thread; executeAsync hands it to a background thread.
 */
public interface Job {
	public void execute2();
	public void executeAsync();
}
