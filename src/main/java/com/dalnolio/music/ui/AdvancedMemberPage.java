/*
 * Builds a screen whose title bar shows the item's "Title" and whose body loads a HelpRequest
 * asynchronously. The constructor wires the top bar and back button, then gives body the request,
 * a progress placeholder and this page as listener, and starts loading. On success onDynamicEvent
 * stores the reply's "Body" map in data and posts message 1 through the given handler. onMessage
 * then replaces the placeholder with an AdvancedMemberPart built from that map, so data is read
 * only after the message arrives.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.DynamicListener;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.HelpRequest;
import com.dalnolio.music.ui.components.ProgressPart;
import com.dalnolio.music.ui.components.TopStatusBar;

/**
 * The senior member (高级会员) screen. The title comes from the item's "Title", and the body is
 * filled from a HelpRequest.
 */
public final class AdvancedMemberPage extends Part implements DynamicListener {
    private final int position;
    private boolean titleVisible;
    private TopStatusBar topBar;
    private DynamicPart body;
    private DataNode data;

    public AdvancedMemberPage(Part parent, DataNode item) {
        super(parent, R.layout.default_listview);
        this.position = 1;
        this.titleVisible = false;
        this.topBar = null;
        this.body = null;
        this.data = null;
        MainActivity.applySkin(this);
        this.titleVisible = true;
        this.topBar = (TopStatusBar)this.findViewByIdCompat(R.id.top_status_bar);
        if(!this.titleVisible) {
            this.topBar.getLeftButton().setVisibility(View.GONE);
        }

        this.topBar.setCenterText(item.getString("Title"));
        this.topBar.getLeftButton().setOnClickListener(new BackClickListener(this));
        this.body = (DynamicPart)this.findViewByIdCompat(R.id.body);
        this.body.setParentPart(this);
        // The request is set to class "1" and subclass "2" before body takes it as its controller.
        HelpRequest helpRequest = new HelpRequest(this.getContext());
        helpRequest.setClassName("1");
        helpRequest.setSubclassName("2");
        this.body.setController(helpRequest);
        this.body.setContentPart(new ProgressPart(this.getContext(), (byte) 0));
        this.body.setListener(this);
        // Loading starts only once controller, placeholder and listener are all in place.
        this.body.startLoading();
    }

    @Override
    public final void onDynamicEvent(Handler handler, int status, DataNode obj, Object param) {
        // Only status 0 is handled; any other status does nothing here.
        if(status == 0) {
            this.data = obj.getMap("Body");
            // data is stored for any sender, but the message is sent only when the reply came from
            // a HelpRequest.
            if(param instanceof HelpRequest) {
                handler.sendEmptyMessage(1);
            }
        }

    }

    @Override
    public final void onMessage(Message msg) {
        // Runs on the handler's thread after message 1 and builds the content from the map saved
        // in onDynamicEvent.
        if(msg.what == 1) {
            AdvancedMemberPart part = new AdvancedMemberPart(this, this.body, this.data);
            this.body.setContentView(part);
        }

    }
}
