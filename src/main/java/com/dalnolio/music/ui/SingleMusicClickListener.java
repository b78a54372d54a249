/*
 * Starts AudioPlayer for one tapped row of parent.data. With external storage mounted, the row's
 * map goes in a ContentHolder under MUSIC_SINGLE, with type "single"; otherwise only a text notice
 * is shown.
 */
package com.dalnolio.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.dalnolio.music.ui.components.ContentHolder;

final class SingleMusicClickListener implements AdapterView.OnItemClickListener {
	
	private AlbumTrackListPart parent;
	
	SingleMusicClickListener(AlbumTrackListPart parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int pos, long arg3) {

		parent.getContext();
		if (CommonUtils.isExternalStorageMounted()) {

			DataMap map = (DataMap) parent.data.get(pos);
			Intent intent = new Intent();
			intent.setClass(parent.getContext(), AudioPlayer.class);
			Bundle bundle = new Bundle();
			bundle.putString("type", "single");
			intent.putExtras(bundle);
			ContentHolder rh = new ContentHolder();
			rh.setRecord(map);
			intent.putExtra("MUSIC_SINGLE", rh);
			// Unlike the local list, this passes no index or list and uses the part's context
			// directly, with no cast to Activity.
			parent.getContext().startActivity(intent);
		} else {
			MainActivity.dispatchText("\u8bf7\u5148\u63d2\u5165SD\u5361\uff01");
		}
	}
}
