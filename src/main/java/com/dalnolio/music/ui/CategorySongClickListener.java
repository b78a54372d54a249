/*
 * Opens AudioPlayer for a tapped song in a CategoryListPart. The row's DataMap is wrapped in a
 * ContentHolder and sent as the "MUSIC_SINGLE" extra, alongside a "type" extra of "single".
 * Nothing starts unless external storage is mounted; otherwise a prompt to insert an SD card is
 * shown.
 */
package com.dalnolio.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.dalnolio.music.ui.components.ContentHolder;

final class CategorySongClickListener implements AdapterView.OnItemClickListener {

	CategorySongClickListener(CategoryListPart songlistpart) {
		owner = songlistpart;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		owner.getContext();
		if (CommonUtils.isExternalStorageMounted()) {
			// Position i indexes dataList directly, so dataList must be in the same order as the
			// adapter's rows.
			DataMap datamap = (DataMap) owner.dataList.get(i);
			Intent intent = new Intent();
			intent.setClass(owner.getContext(), AudioPlayer.class);
			Bundle bundle = new Bundle();
			bundle.putString("type", "single");
			intent.putExtras(bundle);
			ContentHolder contentholder = new ContentHolder();
			contentholder.setRecord(datamap);
			intent.putExtra("MUSIC_SINGLE", contentholder);
			owner.getContext().startActivity(intent);
		} else {
			MainActivity.dispatchText("请先插入SD卡！");
		}
	}

	private CategoryListPart owner;
}
