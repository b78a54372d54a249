/*
 * Handles the delete button of a song's menu dialog. It refuses to delete the song that
 * MPlayerService is playing, and otherwise swaps the menu for a yes/no confirmation that
 * LocalSongDeleteConfirmListener or DismissListener handles.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.webkit.URLUtil;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;
import com.dalnolio.music.data.server.MPlayerService;

final class DeleteMusicOnClickListener implements View.OnClickListener {		
		DeleteMusicOnClickListener(SongLongClickListener host,DataMap item,Dialog dialog) {
			this.host = host;		
			this.item=item;
			this.dialog=dialog;
		}
		
		private final DataMap item;
		final SongLongClickListener host;
		private final Dialog dialog;
		@Override
		public void onClick(View v) {

			String type = item.getString("URL");
			// A network URL is compared as a local file URL built from the item's Name, e.g. Name
			// a.mp3 gives a URL ending in /files/a.mp3; any other URL is compared as stored.
			if (URLUtil.isNetworkUrl(type)) {
				type = "file:///data/data/com.dalnolio.music/files/"
						+ (String) item.findValue("Name");
			}

			// Only a song that is both current and playing blocks deletion; a paused current song
			// can still be deleted.
			if (MPlayerService.getUrl().equals(type)
					&& MPlayerService.isPlaying()) {
				dialog.cancel();
				MainActivity.dispatchText("音乐文件正在播放无法删除！");
				return;
			}

			dialog.cancel();
			new AlertDialog.Builder(host.owner.getContext())
					.setTitle("删除文件")
					.setMessage("是否确认删除文件？")
					.setNegativeButton(R.string.no, new DismissListener(this))
					.setNeutralButton(R.string.yes,
							new LocalSongDeleteConfirmListener(this)).create().show();
		}
	}
