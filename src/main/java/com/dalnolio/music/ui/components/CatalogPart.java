/*
 * Loads one catalog's children from the server, shows them as a CatalogListPart and fetches
 * further pages on demand. Catalogtype selects the path: 1 loads sub-catalogs, 2 loads content,
 * and 3 loads sub-catalogs and then content. The first load runs through DynamicPart, whose result
 * reaches onDynamicEvent and, by message 1 or 2, onMessage, which gathers the rows into
 * mergedList. Later pages requested through loadPage come back via the three callback classes to
 * pageHandler and are appended by appendList.
 */
package com.dalnolio.music.ui.components;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.DynamicListener;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.ContentListRequest;
import com.dalnolio.music.request.GetCatalogRequest;
import com.dalnolio.music.ui.MainActivity;

final class CatalogPart extends DynamicPart implements DynamicListener, CatalogPageListener {
	
	private MusicCatalogPart owner;
	
	CatalogPart(MusicCatalogPart owner, Part basePart, DataNode record) {
		super(basePart);
		this.owner = owner;
		
		this.itemRecord = record;
		// Any other Catalogtype starts no request, so no progress part is set and nothing loads.
		this.catalogType = record.getString("Catalogtype");
		if ("1".equals(catalogType)) {
			// 目录下面的类型为1时，都是目录,需要发请求循环获取目录
			GetCatalogRequest req = new GetCatalogRequest(getContext());
			req.setCatalogId(record.getString("Catalogid"));
			this.setController(req);
			this.setContentPart(new ProgressPart(getContext(), (byte) 0));
			this.setListener(this);
			this.startLoading();
		} else if ("2".equals(catalogType)) {
			// 目录下面的类型为2时，都是点播资源,需要发请求获取点播资源
			ContentListRequest req = new ContentListRequest(getContext());
			req.setCatalogId(record.getString("Catalogid"));
			req.setContentType("1");
			this.setController(req);
			this.setContentPart(new ProgressPart(getContext(), (byte) 0));
			this.setListener(this);
			this.startLoading();
		} else if ("3".equals(catalogType)) {
			//先请求目录，发送者为当前片段
			GetCatalogRequest req = new GetCatalogRequest(getContext());
			req.setCatalogId(record.getString("Catalogid"));
			this.setController(req);
			this.setContentPart(new ProgressPart(getContext(), (byte) 0));
			this.setListener(this);
			this.startLoading();
		}
	}
	
	/**
	 * Although declared after the constructor, these initializers run before its body, so the
	 * values it assigns are not reset to null.
	 */
	private DataNode itemRecord = null;
	private String catalogType = null;
	
	DataNode catalogResult = null;
	DataNode contentResult = null;
	DataList catalogList = null;
	DataList contentList = null;
	
	/**
	 * mergedList holds catalog rows first and content rows after them; it becomes the list the
	 * CatalogListPart displays and later pages extend.
	 */
	private DataList mergedList = new DataList();
	
	CatalogListPart listPart = null;
	
	private void showList(DataList list) {
		if (list != null && list.size() > 0) {
			DataNode record = new DataMap();
			record.put2("Title", itemRecord.findValue("Catalogname"));
			// owner.bodyPart supplies the base, owner is the host that row taps replace, and
			// hasMore decides whether the paging footer is attached.
			listPart = new CatalogListPart(owner.bodyPart, owner, list, record, this, hasMore());
			this.setContentView(listPart);
		} else { // 没有数据的提示
			Context context = getContext();
			TextView view = new TextView(context);
			view.setText(R.string.no_record_of_prompt);
			view.setGravity(Gravity.NO_GRAVITY);
			// The second setGravity replaces the first, leaving the prompt centred horizontally.
			view.setGravity(Gravity.CENTER_HORIZONTAL);
			view.setTextSize(16);
			this.replaceContent(view);
		}
	}
	
	//把下一页的数据追加到已显示的列表
	static void appendList(CatalogPart part, DataList list) {
		// Pages that arrive empty or before the list exists are dropped; the rows go into the
		// shared list object, and the footer flag then follows the newest Last value.
		if (list != null && list.size() > 0 && part.listPart != null) {
			part.listPart.getCatalogList().addAll(list);
			part.listPart.refreshList();
			part.listPart.setFooterVisible(part.hasMore());
		}
	}
	
	Handler pageHandler= new LoadResultHandler(this);
	
	//返回是否还有下一页
	final boolean hasMore() {
		// Last is read from the latest result of the paged kind: catalogs for type 1, content for
		// types 2 and 3. A Last of "0" means more pages; any other value, or an unknown type that
		// leaves last null, means none.
		String last = null;
		if ("1".equals(catalogType)) {
			last = catalogResult.getString("Last");
		} else if ("2".equals(catalogType)) {
			last = contentResult.getString("Last");
		} else if ("3".equals(catalogType)) {
			last = contentResult.getString("Last");
		}
		return "0".equals(last);
	}
	
	//请求下一页
	@Override
	public final void loadPage(int nextPage) {		
		DataNode record = itemRecord;	
		// Type 3 pages only the content list, and each type reports through its own callback to
		// pageHandler.
		catalogType = record.getString("Catalogtype");
		if ("1".equals(catalogType)) {	
			GetCatalogRequest req = new GetCatalogRequest(getContext());
			req.setCatalogId(record.getString("Catalogid"));
			req.setPage(String.valueOf(nextPage));
			req.attachPart(new CatalogRequestCallback(this));
			req.executeAsync();
		} else if ("2".equals(catalogType)) {
			ContentListRequest req = new ContentListRequest(getContext());
			req.setCatalogId(record.getString("Catalogid"));
			req.setContentType("1");
			req.setPageNo(String.valueOf(nextPage));
			req.attachPart(new ContentRequestCallback(this));
			req.executeAsync();
		} else if ("3".equals(catalogType)) {
			ContentListRequest req = new ContentListRequest(getContext());
			req.setCatalogId(record.getString("Catalogid"));
			req.setContentType("1");
			req.setPageNo(String.valueOf(nextPage));
			req.attachPart(new SecondaryContentCallback(this));
			req.executeAsync();
		}
	}
	
	@Override
	public final void onDynamicEvent(Handler handler, int resultCode, DataNode result, Object item) {
		// A zero resultCode counts as success: the Body map is kept and message 1 for catalogs or
		// 2 for content is posted to the given handler.
		if (resultCode == 0) {
			if (item instanceof GetCatalogRequest) {
				catalogResult = result.getMap("Body");
				handler.sendEmptyMessage(1);
			} else if (item instanceof ContentListRequest) {
				contentResult = result.getMap("Body");
				handler.sendEmptyMessage(2);
			}
		} else {
			MainActivity.dispatchText("联网失败!");
		}
	}
	
	//创建列表
	@Override
	public final void onMessage(Message msg) {
		//查询到目录进入该过程
		if (msg.what == 1) {
			// catalogList changes only when Catalog is a non-empty DataList, so an empty or
			// missing value adds nothing.
			if (catalogResult != null && catalogResult.findValue("Catalog") instanceof DataList &&
					((DataList) catalogResult.findValue("Catalog")).size() > 0) {
				catalogList = catalogResult.getList("Catalog");
			}
			
			if (catalogList != null && catalogList.size() > 0) {
				mergedList.addAllFrom(catalogList);
			}
			// For type 3 the catalog rows stay in mergedList while the content load starts, and
			// the list is shown only after message 2. For example, 4 catalogs and then 12 songs
			// show as 16 rows, catalogs first.
			if ("3".equals(catalogType)) {
				//目录类型为3，既有目录又有音乐，发送获取点播列表请求
				ContentListRequest req = new ContentListRequest(getContext());
				req.setCatalogId(itemRecord.getString("Catalogid"));
				req.setContentType("1");
				this.setController(req);
				this.setContentPart(new ProgressPart(getContext(), (byte) 0));
				this.setListener(this);
				this.startLoading();
			} else {
				//创建列表
				showList(mergedList);
			}
		} else if (msg.what == 2) {
			if (contentResult != null && contentResult.findValue("Content") instanceof DataList &&
					((DataList) contentResult.findValue("Content")).size() > 0) {
				contentList = contentResult.getList("Content");
			}
			if (contentList != null && contentList.size() > 0) {
				mergedList.addAllFrom(contentList);
			}
			//创建列表
			showList(mergedList);
		}
	}
	
}
