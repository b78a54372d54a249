/*
 * Opens a tapped local video in NewVideoPlayerActivity. Without mounted external storage it shows
 * a prompt and returns. Otherwise it copies Title and Name from the tapped item into a new
 * DataMap, adds a fixed Local_Path, wraps the map in a ContentHolder and sends it as the VideoData
 * extra.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.dalnolio.music.ui.components.ContentHolder;

/**
 * 列表的Item点击监听器
 */
final class VideoItemClickListener implements AdapterView.OnItemClickListener {
	private LocalVideoListPart listView;

	VideoItemClickListener(LocalVideoListPart part) {
		this.listView = part;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View v, int pos, long l) {
		listView.getContext();
		if (!CommonUtils.isExternalStorageMounted()) {
			// sdcard不存在，弹出提示信息
			MainActivity.dispatchText("请先插入SD卡！");
			return;
		}
		// pos indexes items directly, so any header rows in the list would shift it onto the wrong
		// item.
		DataMap dataMap = (DataMap) listView.items.get(pos);
		// 跳转到视频播放界面
		DataNode data = new DataMap();
		data.put2("Title", dataMap.getString("Title"));
		data.put2("Name", dataMap.getString("Name"));
		//本地存储路径先写死，存入到手机目录当中
		data.put2("Local_Path", "/sdcard/OWVideoDownloads/MV");
		Intent intent = new Intent();
		ContentHolder holder = new ContentHolder();
		holder.setRecord(data);
		intent.putExtra("VideoData", holder);
		// The part's context is cast to Activity to start the player, so it must be one.
		intent.setClass(listView.getContext(),
				NewVideoPlayerActivity.class);
		((Activity) listView.getContext())
				.startActivity(intent);
	}
}
