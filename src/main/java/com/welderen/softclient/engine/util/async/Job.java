package com.welderen.softclient.engine.util.async;

/**
 * execute does the work on the calling thread; executeAsync hands it to a background thread.
 */
public interface Job {
	public void execute();
	public void executeAsync();
}
