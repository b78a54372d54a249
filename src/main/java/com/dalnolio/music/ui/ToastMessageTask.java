/*
 * Task that shows its fixed message as a long toast through MainActivity.appContext.
 */
package com.dalnolio.music.ui;

import android.widget.Toast;

final class ToastMessageTask implements Task {

	private final String message;
	
	ToastMessageTask(String message){
		this.message = message;
	}

	@Override
	public final void execute() {
		Toast.makeText(MainActivity.appContext, this.message, Toast.LENGTH_LONG).show();
	}
}
