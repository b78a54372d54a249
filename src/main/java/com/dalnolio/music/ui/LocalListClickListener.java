/*
 * Opens AudioPlayer for a tapped row of the local song list. The extras are type "local", an empty
 * lefttitle, the tapped index, and the whole owner.songs list wrapped in a ContentHolder under
 * MUSIC_LIST. Without mounted external storage it only shows a text notice.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.dalnolio.music.ui.components.ContentHolder;

final class LocalListClickListener implements AdapterView.OnItemClickListener {
	LocalListClickListener(LocalSongListPart owner) {
		this.owner = owner;
	}

	private LocalSongListPart owner;

	
	//播放
	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		
		owner.getContext();
		if (CommonUtils.isExternalStorageMounted()) {
			
			Intent intent = new Intent();
			// The context comes from owner.owner, and the later cast to Activity requires that
			// context to be one.
			intent.setClass(owner.owner.getContext(), AudioPlayer.class);

			Bundle bundle = new Bundle();
			bundle.putString("type", "local");
			bundle.putString("lefttitle", "");
			bundle.putInt("index", pos);
			intent.putExtras(bundle);
			ContentHolder rh = new ContentHolder();
			rh.setList(owner.songs);
			intent.putExtra("MUSIC_LIST", rh);
			((Activity)owner.owner.getContext()).startActivity(intent);
			
		} else {
			MainActivity.dispatchText("\u8bf7\u5148\u63d2\u5165SD\u5361\uff01");
		}
	}

}
