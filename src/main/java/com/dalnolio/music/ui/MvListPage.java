/*
 * Shows completed downloads as a list, or an empty-state text when there are none. The constructor
 * finds both views and then loads items once. loadItems refills the shared items list from
 * DownloadDao and binds it to the image list with its row factory and click listener. The download
 * service connection is bound while the window is visible and unbound when it becomes GONE.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.welderen.softclient.engine.util.download.db.DownloadDao;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.server.ServiceConnector;
import com.dalnolio.music.ui.components.DownloadListPart;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 已下载的视频列表
 */
public final class MvListPage extends DownloadListPart {
	private TextView emptyText;
	List items ;
	ImageListView imageList ;
	DownloadedItemHolder adapter;
	// 服务连接器
	private ServiceConnector server;
	Handler handler;

	public MvListPage(Part part) {
		super(part);
		items = new ArrayList();
		server = new DownloadServiceProgressListener(this,getContext());
		imageList = null;
		adapter = null;
		emptyText = null;
		handler = new ListRefreshHandler(this);
		// 初始化控件对象
		emptyText = (TextView) findViewByIdCompat(R.id.emptyText);
		// 初始化列表对象，并作默认样式的设置
		imageList = (ImageListView) findViewByIdCompat(R.id.img_listview);
		imageList.setDividerHeight(1);
		// Runs last because showEmpty and showList use emptyText and imageList, which must already
		// be found.
		loadItems();
	}

	// 加载已经完成的信息
	final void loadItems() {
		// 实例下载dao类
		DownloadDao downloadDao = new DownloadDao(
				getContext());
		// Cleared first so a reload replaces the entries instead of appending to them.
		items.clear();
		downloadDao.loadCompleted(items);
		downloadDao.close();
		if (items.size() <= 0) {
			showEmpty();
		} else {
			showList();
			// 绑定数据
			imageList.setData(new DownloadedItemViewFactory(this),
					items);
			imageList.setOnItemClickListener(new DownloadedItemClickListener(this));
		}
	}

	/**
	 * Returns the live items list itself.
	 */
	public final List createLayoutParams() {
		
		return items;
	}

	@Override
	public final void loadData() {
		// Only redraws the current items; it does not reread the database.
		imageList.notifyDataChanged();
	}

	/**
	 * 设置数据为空
	 */
	public final void showEmpty() {
		emptyText.setVisibility(View.VISIBLE);
		imageList.setVisibility(View.GONE);
	}

	/**
	 * 显示列表
	 */
	public final void showList() {
		emptyText.setVisibility(View.GONE);
		imageList.setVisibility(View.VISIBLE);
	}

	/**
	 * 窗体可见性改变时进行动作<br>
	 * 当父窗体可见时 0 <br>
	 * 否则 8 <br>
	 * 单独显示时 0
	 */
	@Override
	public final void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Any other visibility, INVISIBLE included, binds the connection.
		if (visibility == View.GONE) {
			// 解绑
			server.unbind();
		} else {
			// 绑定
			server.bind();
		}
	}
}
