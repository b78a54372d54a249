/*
 * Shows one pageable list of catalog and content rows inside a host part and routes taps on them.
 * The constructor builds the list only when the given list is non-empty, binding ListItemAdapter
 * and the item click, long click and scroll listeners to the ImageListView. Taps go through
 * openItem and long presses through openAddToPlaylist, and both replace the host part's content.
 * The owner appends later pages to the list returned by getCatalogList, then calls refreshList and
 * setFooterVisible.
 */
package com.dalnolio.music.ui.components;

import android.os.Handler;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.AddToOnlinePlaylistPart;
import com.dalnolio.music.ui.ContentPart;
import com.dalnolio.music.ui.DetailPart;

public final class CatalogListPart extends Part {
	
	/**
	 * hostPart, not the base part, is the part whose content openItem and openAddToPlaylist
	 * replace.
	 */
	Part hostPart = null;
	DataNode record = null;
	DataList catalogList = null;
	ImageListView imageListView = null;
	ImageItemViewHolder viewHolder = null;
	CatalogPageListener listener = null;
	LoadingView loadingView = null;
	//是否显示底部条
	boolean showFooter = false;
	//最后一个可见条目的位置
	int lastVisibleIndex = 0;	
	int pageNo = 1;
	/**
	 * loading is false only while another page may be fetched; markLoading and
	 * setFooterVisible(false) set it true.
	 */
	boolean loading = false;
	Handler handler= new FooterHandler(this);
	//构造方法
	public CatalogListPart(Part basePart, Part hostPart, DataList list, DataNode record, CatalogPageListener listener, boolean showFooter) {
		super(basePart, R.layout.image_list);
		this.catalogList = list;
		this.record = record;
		this.listener = listener;
		this.hostPart = hostPart;
		this.showFooter = showFooter;
		//创建列表
		if (catalogList != null && catalogList.size() > 0) {
			//获取布局元素
			imageListView = (ImageListView) this.findViewByIdCompat(R.id.img_listview);
			//设置图像列表属性
			imageListView.setDividerHeight(0);
			//创建并呈现一个LoadingView
			loadingView = new LoadingView(getContext());
			loadingView.showLoading();
			
			// The loading footer is attached only here and starts hidden; if showFooter is false
			// now, a later setFooterVisible(true) changes the flags but never adds the footer
			// view.
			if (this.showFooter) {
				loading = false;
				imageListView.addFooterView(loadingView, null, false);//底部条
				loadingView.setVisibility(View.GONE);
			} else {
				loading = true;
			}
			
			//设置条目、添加监听器
			imageListView.setData(new ListItemAdapter(this), catalogList);
			imageListView.setOnItemClickListener(new ItemClickListener(this));
			imageListView.setOnItemLongClickListener(new AddToListLongClickListener(this));
			imageListView.setOnScrollListener(new PageScrollListener(this));
		}
	}
	
	//有内容类型时按类型打开详情，否则打开子目录
	static void openItem(CatalogListPart part, DataNode item) {
		// Contenttype 1 opens DetailPart, 2 swaps in ContentPart, and any other value does
		// nothing. Catalogname is checked only when Contenttype is absent.
		if (item.hasKey("Contenttype")) {
			if ("1".equals(item.getString("Contenttype"))) {
				DetailPart.show(part.hostPart, item);
			} else if ("2".equals(item.getString("Contenttype"))) {
				Part parent = part.hostPart;
				parent.setContentView(new ContentPart(parent, item, true));
			}
		} else if (item.hasKey("Catalogname")) {
			//只保留目录条目
			DataList catalogs = new DataList();
			// Only catalog rows are passed on, so content rows are left out of the list handed to
			// MusicCatalogPart.show.
			for (int i = 0; i < part.catalogList.size(); i++) {
				DataNode node = (DataNode) part.catalogList.get(i);
				if (node.hasKey("Catalogname")) {
					catalogs.add(node);
				}
			}
			MusicCatalogPart.show(part.hostPart, part, item, catalogs, part.record);
		}
	}
	
	/**
	 * Replaces the whole host content with the add-to-playlist part for the long-pressed row.
	 */
	static void openAddToPlaylist(CatalogListPart part, DataNode item) {
		Part parent = part.hostPart;
		parent.setContentView(new AddToOnlinePlaylistPart(parent, item));
	}
	
	static void markLoading(CatalogListPart part) {
		part.loading = true;
	}
	
	/**
	 * Redraws the rows after the shared list has been changed in place, as CatalogPart.appendList
	 * does.
	 */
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
	
	/**
	 * Returns the same list object the view is bound to, so rows added to it appear after
	 * refreshList.
	 */
	public final DataList getCatalogList() {
		return catalogList;
	}
}
