/*
 * Loads and shows the songs of one online playlist. The constructor sets a ContentListRequest for
 * the playlist id as the controller, shows a ProgressPart and starts loading. The response reaches
 * onDynamicEvent, which keeps its Body and sends message 1 to the handler. onMessage then builds a
 * ContentListPart from the Content list or shows the no-record text. Later pages are fetched by
 * loadPage with a SongListCallback, and appendPage adds their items to the shown list.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.DynamicListener;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.ContentListRequest;
import com.dalnolio.music.ui.components.IndexListener;
import com.dalnolio.music.ui.components.ProgressPart;

final class PlaylistContentPart extends DynamicPart implements DynamicListener,
		IndexListener {

	Handler songListHandler;
	private CatalogListPart catalogPart;
	private DataNode playlistInfo = null;
	// A playlist holds content, whose pages carry Last in responseBody.
	private String category = "2";
	private DataNode pageInfo = null;
	DataNode responseBody = null;
	DataList contentList = null;
	private DataList contentData = new DataList();
	com.dalnolio.music.ui.components.ContentListPart contentView = null;
	private DataNode showPlayButton = null;

	public PlaylistContentPart(CatalogListPart parent, Part parentPart,
			DataNode playlist, DataNode showPlaybutton) {
		super(parentPart);
		this.songListHandler = new SongListHandler(this);
		this.catalogPart = parent;
		this.playlistInfo = playlist;
		this.showPlayButton = showPlaybutton;
		// 通过网络获取当前这个播放列表的所有歌曲
		ContentListRequest request = new ContentListRequest(getContext());
		request.setCatalogId(playlist.getString("Playlistid"));
		// Content type "4" is used both for this first request and for later pages.
		request.setContentType("4");
		// This request has no page number or callback; later pages are requested through
		// loadPage.
		this.setController(request);

		// set progress
		ProgressPart progress = new ProgressPart(getContext(), (byte) 0);
		this.setContentPart(progress);

		// The controller, the progress view and this listener are all in place before startLoading
		// is called.
		this.setListener(this);
		this.startLoading();
	}

	// 追加下一页的歌曲并刷新列表
	static void appendPage(PlaylistContentPart part, DataList items) {
		if (items != null && items.size() > 0 && part.contentView != null) {
			part.contentView.getList().addAll(items);
			part.contentView.refreshList();
			// The footer's visibility follows isLastPage, which reads the Last flag of the stored
			// responseBody.
			part.contentView.setFooterVisible(part.isLastPage());
		}
	}

	final boolean isLastPage() {
		boolean last = false;
		String flag = null;
		// With category fixed at "2" the flag comes from responseBody. Last "0" gives true, while
		// "1", any other value or a missing flag gives false.
		if ("1".equals(category)) {
			flag = this.pageInfo.getString("Last");
		} else if ("2".equals(category)) {
			flag = this.responseBody.getString("Last");
		} else if ("3".equals(category)) {
			flag = this.responseBody.getString("Last");
		}
		if ("0".equals(flag)) {
			last = true;
		}
		return last;
	}

	@Override
	public final void loadPage(int pageIndex) {
		DataNode catalog = this.playlistInfo;
		ContentListRequest request = new ContentListRequest(getContext());
		request.setCatalogId(catalog.getString("Playlistid"));
		request.setContentType("4");
		request.setPageNo(String.valueOf(pageIndex));
		request.attachPart(new SongListCallback(this));
		request.executeAsync();
	}

	@Override
	public final void onDynamicEvent(Handler handler, int action, DataNode error,
			Object response) {
		// Action 0 is the success path; any other action only shows the network-failure text.
		if (action == 0) {
			// 处理网络响应数据
			if (response instanceof ContentListRequest) {
				// 获取歌曲列表
				DataNode body = error.getMap("Body");
				this.responseBody = body;
				// The list is built when the handler delivers message 1, not inside this callback.
				handler.sendEmptyMessage(1);
			}
		} else {
			MainActivity.dispatchText("联网失败!");
		}
	}

	@Override
	public final void onMessage(Message msg) {
		if (msg.what == 1) {
			DataNode body = this.responseBody;

			// contentList is replaced only when the body has a non-empty Content list; otherwise
			// it keeps its earlier value.
			if (body != null
					&& body.findValue("Content") instanceof DataList
					&& ((DataList) body.findValue("Content")).size() > 0) {
				contentList = body.getList("Content");
			}
			if (contentList != null && contentList.size() > 0) {
				// Songs are appended to contentData, which starts empty, and that accumulated list
				// is what the view shows.
				contentData.addAllFrom(contentList);
			}

			DataList items = this.contentData;
			if (items != null && items.size() > 0) {
				this.contentView = new com.dalnolio.music.ui.components.ContentListPart(
						catalogPart.bodyPart, catalogPart, items, this,
						this.isLastPage(), showPlayButton);
				this.setContentView(this.contentView);
			} else {
				Context context = getContext();
				TextView textView = new TextView(context);
				textView.setText(R.string.no_record_of_prompt);
				textView.setGravity(Gravity.NO_GRAVITY);
				textView.setGravity(Gravity.CENTER_HORIZONTAL);
				textView.setTextSize(16);
				this.replaceContent(textView);
			}

		}
	};

}
