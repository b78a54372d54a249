/*
 * Dialog action that stops and deletes every task in the shared download manager, reloads the body
 * list, and replaces the body with a centred "no record" prompt once the manager is empty or null.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import com.welderen.softclient.engine.util.download.DownloadTask;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.server.DownloadServiceApp;

import java.util.Iterator;

final class ClearDownloadListClick implements DialogInterface.OnClickListener {
	private ClearDownloadClickListener owner;

	ClearDownloadListClick(ClearDownloadClickListener clearDownloadClickListener){
		this.owner = clearDownloadClickListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		// With no manager or no tasks the click does nothing at all.
		if (DownloadServiceApp.downloadManager != null && DownloadServiceApp.downloadManager.size() > 0) {
			final Iterator iterator = DownloadServiceApp.downloadManager.iterator();
			while (iterator.hasNext()) {
				final DownloadTask task = (DownloadTask) iterator.next();
				// Each task goes through three steps in order: the task listener is told it
				// stopped, the task is deleted, and then it is removed through the iterator so the
				// loop stays valid.
				DownloadServiceApp.taskListener.onStop(task);
				task.delete();
				iterator.remove();
			}
			// The body list reloads first; the empty check that follows reads the manager again.
			owner.owner.bodyList.loadData();
			if (DownloadServiceApp.downloadManager == null || DownloadServiceApp.downloadManager.size() <= 0) {
				final Context context = owner.owner.getContext();
				final Part noRecordPart = owner.owner.bodyList;
				final TextView messageText = new TextView(context);
				messageText.setText(R.string.no_record_of_prompt);
				messageText.setGravity(Gravity.NO_GRAVITY);
				// Only this gravity takes effect, because each setGravity call replaces the one
				// before.
				messageText.setGravity(Gravity.CENTER_HORIZONTAL);
				messageText.setTextSize(16);
				noRecordPart.replaceContent(messageText);
			}
			
		}
	}
	
}
