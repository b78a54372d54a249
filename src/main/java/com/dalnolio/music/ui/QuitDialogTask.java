/*
 * Task that shows the quit confirmation on MainActivity.appContext, with no as the negative button
 * (DismissDialogListener) and yes as the neutral one (ExitConfirmListener). Both buttons are made
 * unfocusable only after show, because getButton returns them once the dialog is shown.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.widget.Button;

import com.dalnolio.music.R;

final class QuitDialogTask implements Task{
	@Override
	    public final void execute() {
		 AlertDialog quitDialog = new AlertDialog.Builder(MainActivity.appContext)
	        .setTitle("")
	        .setMessage(R.string.quit_tips).setNegativeButton(R.string.no,
	                new DismissDialogListener(this)).setNeutralButton(
	                R.string.yes, new ExitConfirmListener(this)).create();
	                quitDialog.show();
	        Button nobtn = quitDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
	        Button yesbtn = quitDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
	        nobtn.setFocusable(false);
	        yesbtn.setFocusable(false);
	   }
}
