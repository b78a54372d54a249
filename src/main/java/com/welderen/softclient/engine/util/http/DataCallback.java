/*
 * Receives loaded bytes and their source URL; LoadTask also passes both null.
 */
package com.welderen.softclient.engine.util.http;

public abstract interface DataCallback
{
	public abstract void onBytesLoaded(byte[] data, String origin);
}
