package com.dalnolio.music.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.TopStatusBar;

import java.util.Timer;

/**
 * 本地音乐: the grid of local catalogs and download management, a scan button that has the SD card
 * rescanned, and a now-playing button.
 */
public final class LocalMusicPart extends Part {
	/**
	 * Grid entries 0-7 are the LocalCatalogPart tabs in the order showCatalog switches on; entry 8 is
	 * download management, which gets no tab.
	 */
	static String[] catalogNames = { "专辑", "铃声", "MV", "歌手", "流派", "歌曲", "播放列表", "搜索", "下载管理" };
	static int[] catalogIcons = { R.drawable.catalogimge, R.drawable.catalogimge, R.drawable.catalogimge,
			R.drawable.catalogimge, R.drawable.catalogimge, R.drawable.catalogimge, R.drawable.catalogimge,
			R.drawable.catalogimge, R.drawable.mydownload };
	boolean scanning = false;
	Dialog scanDialog = null;
	Timer scanTimer = null;
	AnimationDrawable scanAnimation = null;
	BroadcastReceiver scanReceiver = null;
	Handler handler = new ScanMessageHandler(this);
	private TopStatusBar topBar = null;
	private Part body = null;

	public LocalMusicPart(Part parent) {
		super(parent, R.layout.default_listview);
		MainActivity.applySkin(this);
		topBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
		topBar.setLeftButton("扫描", new ScanClickListener(this));
		topBar.setCenterText("本地音乐");
		topBar.setRightButton("正在播放", new PlayLocalMusicListener(this));
		body = (Part) findViewByIdCompat(R.id.body);
		// The grid pushes the catalog and download pages into this part, so back restores it.
		body.setContentView(new LocalMusicGridPart(this, this));
	}

	/**
	 * Listens for the media scanner (started: message 1, finished: message 2), then asks for a
	 * rescan of the SD card.
	 */
	static void startScan(LocalMusicPart part) {
		if (!Environment.getExternalStorageState().equals("mounted")) {
			part.scanning = false;
			MainActivity.dispatchText("请先插入SD卡！");
			return;
		}
		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
		filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
		filter.addDataScheme("file");
		part.scanReceiver = new LocalMusicScanReceiver(part);
		part.getContext().registerReceiver(part.scanReceiver, filter);
		part.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED",
				Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath())));
	}

	static void clearScanReceiver(LocalMusicPart part) {
		part.scanReceiver = null;
	}
}
