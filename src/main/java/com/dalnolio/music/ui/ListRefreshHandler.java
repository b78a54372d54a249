/*
 * Handler that refreshes the downloaded list. Before an adapter exists it asks the owner to
 * loadItems. After that it reloads completed downloads from DownloadDao into the owner's items,
 * closes the dao, and shows either the empty view or the refreshed list.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

import com.welderen.softclient.engine.util.download.db.DownloadDao;

final class ListRefreshHandler extends Handler {

		private MvListPage owner;

		ListRefreshHandler(final MvListPage owner) {
			this.owner = owner;
		}

		@Override
		public final void handleMessage(final Message msg) {
			if(this.owner.imageList.getAdapter() == null){
				this.owner.loadItems();
			}else{
				DownloadDao dao = new DownloadDao(this.owner.getContext());
				this.owner.items.clear();
				dao.loadCompleted(this.owner.items);
				
				dao.close();
				
				if(this.owner.items.size() <=0){
					this.owner.showEmpty();
				}else{
					this.owner.showList();
					this.owner.imageList.notifyDataChanged();
				}
			}	
		  }
	}
