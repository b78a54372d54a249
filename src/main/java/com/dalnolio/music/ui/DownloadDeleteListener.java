package com.dalnolio.music.ui;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.download.DownloadFile;
import com.welderen.softclient.engine.util.download.db.DownloadDao;

/**
 * Confirm action. It deletes the downloaded file and its table row by Title, removes the entry
 * from the list and refreshes it, and shows the empty view once the list is empty.
 */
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
		DownloadFile.deleteFile(owner.host.part.getContext(), entry.getString("Local_Path"),
				entry.getString("Title"));
		DownloadDao dao = new DownloadDao(owner.host.part.getContext());
		dao.delete("downloadTable", "Title=?", new String[]{entry.getString("Title")});
		dao.close();
		owner.host.part.dataList.remove(entry);
		owner.host.part.view.refresh();
		if (owner.host.part.dataList.size() <=0) {
			owner.host.part.showEmpty();
		}
	}
}
