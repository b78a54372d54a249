/*
 * Shows the favourites in a DynamicPart body that loads them with a QueryCollectRequest, with a
 * progress part in place meanwhile. onDynamicEvent receives the result, keeps its "Body" map in
 * bodyData and sends message 1 through the handler. onMessage then reads the "Collect" list from
 * bodyData and shows either a ContentListPart or the empty prompt. The two callbacks share
 * bodyData, so onMessage relies on onDynamicEvent having stored it first.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.DynamicListener;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.QueryCollectRequest;
import com.dalnolio.music.ui.components.ProgressPart;
import com.dalnolio.music.ui.components.TopStatusBar;

/**
 * 我的收藏: loads the favourites and lists them, or shows the no-record text when there are none.
 */
public final class FavoritesListPart extends Part implements DynamicListener {
	private TopStatusBar statusBar = null;
	private DynamicPart bodyPart = null;
	private DataNode bodyData = null;

	public FavoritesListPart(Part parent, DataNode info) {
		super(parent, R.layout.default_listview);
		MainActivity.applySkin(this);
		statusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
		statusBar.setCenterText(info.getString("Title"));
		// The left button closes this part.
		statusBar.getLeftButton().setOnClickListener(new FavoritesCloseClickListener(this));
		bodyPart = (DynamicPart) findViewByIdCompat(R.id.body);
		bodyPart.setParentPart(this);
		// Controller, content part and listener are all set before startLoading, so the first
		// result reaches this part.
		bodyPart.setController(new QueryCollectRequest(getContext()));
		bodyPart.setContentPart(new ProgressPart(getContext(), (byte) 0));
		bodyPart.setListener(this);
		bodyPart.startLoading();
	}

	@Override
	public final void onDynamicEvent(Handler handler, int resultType, DataNode data, Object request) {
		// Any resultType other than 0 sends no message and leaves the progress part showing.
		if (resultType == 0) {
			// Any successful result overwrites bodyData, but only a QueryCollectRequest leads on
			// to message 1.
			this.bodyData = data.getMap("Body");
			if (request instanceof QueryCollectRequest) {
				handler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public final void onMessage(Message msg) {
		if (msg.what == 1) {
			DataList list = bodyData.getList("Collect");
			// The list is laid out in the body, and a detail opened from it replaces this part.
			if (list != null && list.size() > 0) {
				bodyPart.setContentView(new ContentListPart(bodyPart, this, list));
			} else {
				// A missing or empty Collect list gets the shared no-record text.
				LocalPlaylistPart.showEmptyPrompt(getContext(), bodyPart);
			}
		}
	}
}
