/*
 * Runs each Job passed to execute, in array order, on the AsyncTask background thread.
 */
package com.welderen.softclient.engine.util.async;

import android.os.AsyncTask;

public final class JobExecutor extends AsyncTask {
	@Override
	protected final Object doInBackground(Object... params) {
		for(Job job:(Job[])params){
			job.execute();
		}
		return null;
	}
}
