/*
 * The constructor sets up the top bar, hides its back button because titleVisible stays false, and
 * attaches a long-click listener to body before calling loadPlaylists. onDynamicEvent saves the
 * reply's "Body" map and posts message 1 for a PlayListQueryRequest, or shows a fixed failure text
 * on a non-zero status. onMessage then builds the list from the "Play" entry.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.DynamicListener;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.PlayListQueryRequest;
import com.dalnolio.music.ui.components.ProgressPart;
import com.dalnolio.music.ui.components.TopStatusBar;

/**
 * Screen listing online playlists. It loads them with a PlayListQueryRequest into body and then
 * shows either an OnlinePlaylistListPart or an empty prompt.
 */
public final class OnlinePlaylistPart extends Part implements DynamicListener {
	private boolean titleVisible = false;
	private TopStatusBar topBar = null;
	
	DynamicPart body = null;

	private DataNode data = null;
	CommentDialog firstDialog = null;
	CommentDialog secondDialog = null;
	String firstId = "302024";
	String secondId = "302025";

	public OnlinePlaylistPart(Part parent) {
		super(parent, R.layout.default_listview);
		MainActivity.applySkin(this);

		// titleVisible stays false, so the back button set next is hidden right after.
		titleVisible = false;
		topBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
		topBar.setLeftButton(getResources().getString(R.string.back),
				new OnlinePlaylistBackClickListener(this));
		topBar.setCenterText("\u5728\u7ebf\u64ad\u653e\u5217\u8868");
		// The right button has a fixed label, and a tap goes to
		// OnlinePlaylistPlayCurrentClickListener.
		topBar.setRightButton("\u6b63\u5728\u64ad\u653e", new OnlinePlaylistPlayCurrentClickListener(this));
		if (!titleVisible) {
			topBar.getLeftButton().setVisibility(View.GONE);
		}
		body = (DynamicPart) findViewByIdCompat(R.id.body);
		body.setOnLongClickListener(new NewListLongClickListener(this));
		body.setParentPart(this);
		// This must run after body is found and its listeners and parent are set, because
		// loadPlaylists works on body.
		this.loadPlaylists();
	}

	/**
	 * Each call installs a new request and progress placeholder, so calling it again reloads the
	 * list.
	 */
	final void loadPlaylists() {
		PlayListQueryRequest request = new PlayListQueryRequest(this.getContext());
		body.setController(request);
		body.setContentPart(new ProgressPart(getContext(), (byte) 0));
		body.setListener(this);
		body.startLoading();
	}

	/**
	 * Replaces parent's content with centered 16 sp text from no_record_of_prompt.
	 */
	public static void showEmptyPrompt(Context context, Part parent) {
		TextView prompt = new TextView(context);
		prompt.setText(R.string.no_record_of_prompt);
		prompt.setGravity(Gravity.NO_GRAVITY);
		prompt.setGravity(Gravity.CENTER_HORIZONTAL);
		prompt.setTextSize(16);
		parent.replaceContent(prompt);
	}

	@Override
	public final void onDynamicEvent(Handler handler, int status, DataNode obj,
			Object param) {
		// Status 0 is success; any other status leaves data unchanged and shows the failure text.
		if (status == 0) {
			data = obj.getMap("Body");
			if (param instanceof PlayListQueryRequest) {
				handler.sendEmptyMessage(1);
			}
		} else {
			MainActivity.dispatchText("\u8054\u7f51\u5931\u8d25!");
		}
	}

	@Override
	public final void onMessage(Message msg) {
		if (msg.what == 1) {
			// An absent or empty "Play" list gives the prompt. Otherwise this part is passed as
			// both owner and host, so a chosen playlist's songs replace this part's content.
			DataList playlists = data.getList("Play");
			if (playlists == null || playlists.size() <= 0) {
				showEmptyPrompt(getContext(), body);
			} else {
				OnlinePlaylistListPart albumPart = new OnlinePlaylistListPart(this, body, this,
						playlists);
				body.setContentView(albumPart);
			}
		}
	}
}
