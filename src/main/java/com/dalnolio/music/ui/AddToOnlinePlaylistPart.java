/*
 * Shows a screen for adding to an online playlist. The constructor sets up a top bar with a back
 * button, puts a progress view in the body and starts a PlayListQueryRequest load. The result
 * arrives in onDynamicEvent, which stores the response's Body map and posts message 1. onMessage
 * then reads the Play list from that stored map and shows either a PlaylistPart built from it or a
 * no-record prompt. bodyData is shared state that must be set before message 1 is handled.
 */
package com.dalnolio.music.ui;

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

public final class AddToOnlinePlaylistPart extends Part implements DynamicListener {
    private boolean statusBarVisible = false;
    private TopStatusBar statusBar = null;
    private DynamicPart bodyView = null;
    private DataNode bodyData = null;
    private DataNode playlistData = null;

    public AddToOnlinePlaylistPart(Part parentPart,DataNode playlistData) {
        super(parentPart, R.layout.default_listview);
        MainActivity.applySkin(this);
        this.statusBar = (TopStatusBar) this.findViewByIdCompat(R.id.top_status_bar);
        this.statusBar.setLeftButton(this.getResources().getString(R.string.back), new AddToOnlinePlaylistBackClickListener(this));
        this.statusBar.setCenterText("添加到播放列表");
        // statusBarVisible is set true right here, so the check below never hides the back button
        // in this constructor.
        this.statusBarVisible = true;
        this.playlistData = playlistData;
        if (!this.statusBarVisible) {
            this.statusBar.getLeftButton().setVisibility(View.GONE);
        }
        
        this.bodyView = (DynamicPart) this.findViewByIdCompat(R.id.body);
        this.bodyView.setParentPart(this);
        this.bodyView.setController(new PlayListQueryRequest(this.getContext()));
        // Progress view shown in the body until loaded content replaces it.
        this.bodyView.setContentPart(new ProgressPart(this.getContext(), (byte) 0));
        this.bodyView.setListener(this);
        this.bodyView.startLoading();
    }

    @Override
    public void onDynamicEvent(Handler handler,int arg1, DataNode resultNode, Object request) {
        // arg1 of 0 marks success; any other value shows a network-failure message and leaves
        // bodyData as it was.
        if (arg1 == 0) {
            this.bodyData = resultNode.getMap("Body");
            if (request instanceof PlayListQueryRequest) {
            	// Posting through the handler moves list building into onMessage, which runs after
            	// bodyData has been stored here.
            	handler.sendEmptyMessage(1);
            }
        } else {
        	MainActivity.dispatchText("联网失败!");
        }
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
	        case 1:
	             DataList records = this.bodyData.getList("Play");
					// A missing or empty Play list falls through to the prompt branch.
					if (records != null && records.size() > 0) {
					// PlaylistPart receives the body view as parent, this part, the records and
					// the playlistData given to the constructor.
					this.bodyView
							.setContentView((View) new PlaylistPart(
									this.bodyView, this, records,playlistData));
				} else {
					Part p = this.bodyView;
					TextView promptView = new TextView(this.getContext());
					promptView.setText(R.string.no_record_of_prompt);
					promptView.setGravity(Gravity.NO_GRAVITY);
					// The second setGravity call replaces the first, so the prompt ends up centred
					// horizontally.
					promptView.setGravity(Gravity.CENTER_HORIZONTAL);
					promptView.setTextSize(16.0F);
					p.replaceContent((View) promptView);
				}
	            break;
	    }
    }
}
