/*
 * Detail page for a single content item. The private constructor sets up the top bar, gives the
 * body a GetContentInfoRequest with a progress placeholder, and starts loading. show() builds the
 * page, places it in the owner, and installs a DetailMenu in the shared BottomMenu. On success,
 * onDynamicEvent stores the response Body, shares it as DetailMenu.songInfo and posts message 1;
 * onMessage then reads Buytype and swaps in a MusicDetailPart. Lyrics are saved to, or looked up
 * as, "<Title>.lrc" in a fixed directory, and handleBack clears the shared menu state.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.download.DownloadFile;
import com.welderen.softclient.engine.util.http.ImageLoader;
import com.welderen.softclient.engine.util.view.DynamicListener;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.GetContentInfoRequest;
import com.dalnolio.music.ui.components.BottomMenu;
import com.dalnolio.music.ui.components.DetailMenu;
import com.dalnolio.music.ui.components.ProgressPart;
import com.dalnolio.music.ui.components.TopStatusBar;

import java.io.File;
import java.io.IOException;

public final class DetailPart extends Part implements DynamicListener {

	private boolean topBarVisible;
	private TopStatusBar topStatusBar;
	private DynamicPart body;
	ImageLoader imageLoader = null;

	final private int typeLocal = 1;
	final private int typeOnline = 2;
	final private int typeSingle = 3;
	final private int typeDownload = 4;

	final private int typeVideo = 5;

	final private int typeRecent = 6;

	final private int typeFavorite = 7;
	final private int typeHistory = 8;
	/**
	 * Body map of the last successful content-info response; it is null until then and is read by
	 * onMessage.
	 */
	DataNode responseBody = null;
	DataNode detailParams = null;
	DataList buyType = null;
	Toast toast = null;
	/**
	 * A value of 0 means no click has been accepted yet. clickIntervalMs below is the 3000 ms
	 * window that isClickAllowed enforces.
	 */
	long lastClickTime = 0L;
	long clickIntervalMs = 3000;
	boolean clickGuard = false;

	/**
	 * 详细信息主页面
	 * @param parent
	 * @param params
	 */
	private DetailPart(Part parent, DataNode params) {
		super(parent, R.layout.default_listview);
		this.topBarVisible = false;
		this.topStatusBar = null;
		this.body = null;
		MainActivity.applySkin(this);
		this.topBarVisible = true;
		this.detailParams = params;
		this.topStatusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
		toast = Toast.makeText(getContext(), "您操作的太频繁了", Toast.LENGTH_SHORT);
		if (!topBarVisible) {
			topStatusBar.getLeftButton().setVisibility(View.GONE);
		}
		topStatusBar.setCenterText(params.getString("Title"));
		topStatusBar.getLeftButton().setOnClickListener(
				new DetailMenuClickListener(this));
		imageLoader = new ImageLoader(getContext());
		this.body = (DynamicPart) findViewByIdCompat(R.id.body);
		body.setParentPart(this);
		GetContentInfoRequest request = new GetContentInfoRequest(getContext());
		request.setContentId(params.getString("Contentid"));
		request.setContentType(params.getString("Contenttype"));
		request.setSender("");
		// Controller, placeholder and listener are all set before startLoading, so the result
		// reaches onDynamicEvent.
		body.setController(request);
		body.setContentPart(new ProgressPart(getContext(), (byte) 0));
		body.setListener(this);
		body.startLoading();
	}

	public static void show(Part owner, DataNode params) {
		DetailPart detailPart = new DetailPart(owner, params);
		owner.setContentView(detailPart);
		// The bottom menu content is replaced with a DetailMenu for these params, and the menu is
		// parented to the new detail page.
		DetailMenu menu = new DetailMenu(BottomMenu.instance, params);
		menu.setParentPart(detailPart);
		BottomMenu.instance.setContentView(menu);
	}

	// Lets a click through only when the interval since the last accepted click has passed
	static boolean isClickAllowed(DetailPart part) {
		boolean allowed = false;
		long now = System.currentTimeMillis();
		if (part.lastClickTime == 0L) {
			part.lastClickTime = now;
			allowed = true;
		} else if (now - part.lastClickTime > part.clickIntervalMs) {
			part.lastClickTime = now;
			allowed = true;
		}
		return allowed;
	}

	@Override
	public void onDynamicEvent(Handler abortHandler, int retcode,
			DataNode response, Object param) {
		// Non-zero return codes are ignored, so the progress placeholder stays in place.
		if (retcode == 0) {
			this.responseBody = response.getMap("Body");
			DetailMenu.songInfo = responseBody;
			// Message 1 goes through abortHandler, so the body swap happens in onMessage rather
			// than in this callback.
			if (param instanceof GetContentInfoRequest) {
				abortHandler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public void onMessage(Message message) {
		switch (message.what) {
		case 1:
			// Relies on onDynamicEvent having set responseBody before message 1 was sent.
			buyType = responseBody.getList("Buytype");
			body.setContentView(new MusicDetailPart(this, body));
			break;
		}
	}

	public void saveLyric(String lyric) {
		// Save lyric
		if (lyric != null && lyric.length() > 0) {
			// The file name comes from the item's title, so a title holding path parts could point
			// outside the directory; isInsideDirectory refuses those.
			String fileName = this.detailParams.getString("Title") + ".lrc";
			if (!isInsideDirectory("/sdcard/OWVideoDownloads", fileName)) {
				return;
			}
			DownloadFile downloadFile = new DownloadFile(getContext());
			downloadFile.setFileName(fileName);
			downloadFile.setDirectory("/sdcard/OWVideoDownloads");
			downloadFile.open();
			// The bytes use the platform default charset.
			downloadFile.write(lyric.getBytes(), lyric.getBytes().length);
			downloadFile.close();

		}
	}

	/**
	 * Uses the same name and directory rule as saveLyric, so a lyric saved there is found here.
	 */
	public boolean hasLyricFile() {
		String fileName = this.detailParams.getString("Title") + ".lrc";
		if (!isInsideDirectory("/sdcard/OWVideoDownloads", fileName)) {
			return false;
		}
		DownloadFile downloadFile = new DownloadFile(getContext());
		downloadFile.setFileName(fileName);
		downloadFile.setDirectory("/sdcard/OWVideoDownloads");
		return downloadFile.exists();
	}

	/**
	 * Resolves both paths canonically and requires the target to sit strictly below the base.
	 * Example: with base /x/d, title "a" gives /x/d/a.lrc and is accepted, while title "../b"
	 * gives /x/b.lrc and is refused. Any resolution error counts as outside.
	 */
	private static boolean isInsideDirectory(String directory, String fileName) {
		try {
			String base = new File(directory).getCanonicalPath();
			String target = new File(directory, fileName).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public boolean handleBack() {
		// Reparents the shared DetailMenu to BottomMenu before running its back handling, then
		// clears the shared song info.
		DetailMenu.instance.parentPart = BottomMenu.instance;
		DetailMenu.instance.handleBack();
		DetailMenu.songInfo = null;
		return super.handleBack();
	}
}
