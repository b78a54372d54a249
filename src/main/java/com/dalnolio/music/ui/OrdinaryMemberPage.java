/*
 * Shows a page whose body loads asynchronously. The constructor sets the status bar title and
 * close listener, then gives the DynamicPart a HelpRequest with class and subclass "1". It shows a
 * ProgressPart and starts loading. onDynamicEvent keeps the Body map and posts code 1 for a
 * HelpRequest, and onMessage then replaces the progress view with an OrdinaryMemberPart built from
 * that map.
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
 * 普通会员: the member description, loaded with a HelpRequest, shown in an OrdinaryMemberPart
 */
public final class OrdinaryMemberPage extends Part implements DynamicListener {
    private final int listType = 1;
    private boolean statusVisible = false;
    private TopStatusBar statusBar = null;
    private DynamicPart bodyPart = null;
    private DataNode bodyData = null;

    public OrdinaryMemberPage(Part parent, DataNode info) {

        super(parent, R.layout.default_listview);

        statusVisible = false;
        statusBar = null;
        bodyPart = null;
        bodyData = null;

        MainActivity.applySkin(this);
        statusVisible = true;
        statusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);

        if (!this.statusVisible) {
            statusBar.getLeftButton().setVisibility(View.GONE);
        }
        statusBar.setCenterText(info.getString("Title"));

        this.statusBar.getLeftButton().setOnClickListener(new OrdinaryMemberCloseClickListener(this));

        this.bodyPart = ((DynamicPart) findViewByIdCompat(R.id.body));
        this.bodyPart.setParentPart(this);
        HelpRequest hr = new HelpRequest(getContext());
        hr.setClassName("1");
        hr.setSubclassName("1");

        this.bodyPart.setController(hr);
        // The progress part fills the body until message 1 replaces it.
        this.bodyPart.setContentPart(new ProgressPart(getContext(), (byte) 0));
        this.bodyPart.setListener(this);
        this.bodyPart.startLoading();
    }

    @Override
    public final void onDynamicEvent(Handler handler, int resultType, DataNode data, Object request) {
        // A non-zero result posts nothing, so the progress view stays.
        if (resultType == 0) {
            // bodyData is shared by the two callbacks. It is written before the message is posted,
            // so onMessage sees it.
            this.bodyData = data.getMap("Body");
            if (request instanceof HelpRequest) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public final void onMessage(Message msg) {

        if (msg.what == 1) {
            this.bodyPart.setContentView(new OrdinaryMemberPart(this, this.bodyPart, this.bodyData));
        }
    }
}
