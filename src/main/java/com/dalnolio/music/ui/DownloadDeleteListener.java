/*
 * Confirms deleting a downloaded item. It removes the file, then the matching database rows, then
 * the list entry, and shows the empty view once no items remain.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.download.DownloadFile;
import com.welderen.softclient.engine.util.download.db.DownloadDao;

final class DownloadDeleteListener implements
		android.content.DialogInterface.OnClickListener {
   private final DataNode entry;
   private DeleteConfirmClickListener owner;
	
	DownloadDeleteListener(DeleteConfirmClickListener owner, DataNode data1){
		this.owner = owner;
		entry = data1;
		}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DownloadFile.deleteFile(owner.host.owner.getContext(), entry.getString("Local_Path"),
				entry.getString("Title"));
		DownloadDao dao = new DownloadDao(owner.host.owner.getContext());
		// Rows are matched by Title alone, so every row that shares this title is deleted.
		dao.delete("downloadTable", "Title=?", new String[]{entry.getString("Title")});
		dao.close();
		owner.host.owner.items.remove(entry);
		owner.host.owner.imageList.notifyDataChanged();
		// The check uses the list after the removal above, so deleting the last entry switches to
		// the empty view.
		if (owner.host.owner.items.size() <=0) {
			owner.host.owner.showEmpty();
		}
	}
}
