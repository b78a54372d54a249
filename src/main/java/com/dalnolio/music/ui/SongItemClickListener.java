/*
 * Plays a tapped ringtone row. The clicked position indexes the adapter's items, and that DataMap
 * is sent to AudioPlayer as a single song in a ContentHolder under MUSIC_SINGLE, with no dialog or
 * storage check before the launch.
 */
package com.dalnolio.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.ui.components.ContentHolder;

final class SongItemClickListener implements AdapterView.OnItemClickListener {
	
	private LocalRingListPart adapter;

	SongItemClickListener(LocalRingListPart adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int i,
			long l) {

		DataMap localDataMap = (DataMap) this.adapter.items.get(i);
		Intent intent = new Intent();
		intent.setClass(this.adapter.getContext(), AudioPlayer.class);
		Bundle mbundle = new Bundle();
		mbundle.putString("type", "single");
		intent.putExtras(mbundle);

		ContentHolder holder = new ContentHolder();
		holder.setRecord(localDataMap);

		intent.putExtra("MUSIC_SINGLE", holder);
		this.adapter.getContext().startActivity(intent);
		
	}
}
