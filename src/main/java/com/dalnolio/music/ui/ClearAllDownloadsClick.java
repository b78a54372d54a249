/*
 * Dialog action that deletes every task in the page's task list, then reloads the page and shows
 * its empty state if nothing is left.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.download.DownloadTask;

import java.util.Iterator;

final class ClearAllDownloadsClick implements DialogInterface.OnClickListener {
	private ClearDownloadClickListener owner;

	ClearAllDownloadsClick(ClearDownloadClickListener clearDownloadClickListener){
		this.owner = clearDownloadClickListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		// A null or empty list does nothing, not even a reload.
		if (owner.owner.pageState.createLayoutParams() != null && owner.owner.pageState.createLayoutParams().size() > 0) {
				final Iterator iterator = owner.owner.pageState.createLayoutParams().iterator();
				while (iterator.hasNext()) {				
					final DownloadTask delTask = (DownloadTask) iterator.next();
					delTask.delete();
					// Removing through the iterator keeps the loop valid while the list shrinks;
					// each task is deleted before it leaves the list.
					iterator.remove();
				}
				// The list is checked again after the reload, because loadData may refill it.
				owner.owner.pageState.loadData();
				if(owner.owner.pageState.createLayoutParams().size() <= 0){
					owner.owner.pageState.showEmpty();
				}
			
		}
	}
}
