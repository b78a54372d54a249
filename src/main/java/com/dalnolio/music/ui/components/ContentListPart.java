/*
 * Shows a pageable list of songs inside a host part, optionally tied to a playlist. The
 * constructor binds SongItemViewBinder and the click, long-click and scroll listeners only when
 * the list is non-empty. Taps open DetailPart through openContent, and removeFromPlaylist sends an
 * asynchronous removal request whose result goes to RemoveFromPlaylistCallback. Later pages are
 * added to the list from getList, followed by refreshList and setFooterVisible.
 */
package com.dalnolio.music.ui.components;

import android.os.Handler;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.SetPlayListRequest;
import com.dalnolio.music.ui.DetailPart;

public final class ContentListPart extends Part {
	
	Part hostPart = null;
	DataList list = null;
	ImageListView imageListView = null;
	SongItemViewHolder viewHolder = null;
	IndexListener indexListener = null;
	LoadingView loadingView = null;
	//是否显示底部条
	boolean showFooter = false;
	/**
	 * playlistRecord must be set before removeFromPlaylist is used, since its Playlistid names the
	 * playlist to change.
	 */
	DataNode playlistRecord = null;
	//最后一个可见条目的位置
	int lastVisibleIndex = 0;	
	int pageNo = 1;
	/**
	 * loading is false only while another page may be fetched; setFooterVisible(false) and
	 * markLoading set it true.
	 */
	boolean loading = false;
	Handler handler= new ImageListHandler(this);
	//构造方法
	public ContentListPart(Part basePart, Part hostPart, DataList list, IndexListener indexListener, boolean showFooter, DataNode playlistRecord) {
		super(basePart, R.layout.image_list);
		this.playlistRecord = playlistRecord;
		this.list = list;
		this.indexListener = indexListener;
		this.hostPart = hostPart;
		this.showFooter = showFooter;
		//创建列表
		if (this.list != null && this.list.size() > 0) {
			//获取布局元素
			imageListView = (ImageListView) this.findViewByIdCompat(R.id.img_listview);
			//设置图像列表属性
			imageListView.setDividerHeight(0);
			//创建并呈现一个LoadingView
			loadingView = new LoadingView(getContext());
			loadingView.showLoading();
			
			// The footer is attached only at construction; setFooterVisible later changes the
			// flags but never adds or removes the footer.
			if (this.showFooter) {
				loading = false;
				imageListView.addFooterView(loadingView, null, false);//底部条
				loadingView.setVisibility(View.GONE);
			} else {
				loading = true;
			}
			
			//设置条目、添加监听器
			imageListView.setData(new SongItemViewBinder(this), this.list);
			imageListView.setOnItemClickListener(new ListItemClickListener(this));
			imageListView.setOnItemLongClickListener(new ListItemLongClickListener(this));
			imageListView.setOnScrollListener(new ListScrollListener(this));
		}
	}
	
	static void openContent(ContentListPart part, DataNode item) {
		// Rows without Contenttype are ignored, and every row that has one opens DetailPart
		// whatever its value.
		if (item.hasKey("Contenttype")) {
			DetailPart.show(part.hostPart, item);
		}
	}
	
	//从当前播放列表中移除该内容
	static void removeFromPlaylist(ContentListPart part, DataMap content) {
		SetPlayListRequest req = new SetPlayListRequest(part.getContext());
		// Operation type "2" is sent with the playlist and content ids, and the content map is
		// also handed to the callback.
		req.setOptType("2");
		req.setPlayListId(part.playlistRecord.getString("Playlistid"));
		req.setContentId(content.getString("Contentid"));
		req.attachPart(new RemoveFromPlaylistCallback(part, content));
		req.executeAsync();
	}
	
	static void markLoading(ContentListPart part) {
		part.loading = true;
	}
	
	public final void refreshList() {
		this.imageListView.notifyDataChanged();
	}
	
	public final void setFooterVisible(boolean showFooter) {
		this.showFooter = showFooter;
		if (showFooter) {
			loading = false;
		} else {
			loading = true;
		}
	}
	
	public final DataList getList() {
		return list;
	}
}
