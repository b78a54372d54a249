/*
 * Shows the comments on one content item and lets the user post a new one. The constructor sets up
 * the top bar with a back button and a right-hand comment button, then calls loadComments. That
 * method puts a QueryCommentRequest for the item's "Contentid" and "Contenttype" into body and
 * starts loading. onDynamicEvent stores the reply's "Body" map in comments and posts message 1,
 * and onMessage then shows either an empty prompt or a CommentListPart over the "Comment" list.
 * postComment sends a separate CommentRequest whose reply goes to PostCommentCallback.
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
import com.dalnolio.music.request.CommentRequest;
import com.dalnolio.music.request.QueryCommentRequest;
import com.dalnolio.music.ui.components.ProgressPart;
import com.dalnolio.music.ui.components.TopStatusBar;

public final class CommentPart extends Part implements DynamicListener {
    CommentDialog commentDialog = null;
    private boolean titleVisible = false;
    private TopStatusBar topBar = null;
    private DynamicPart body = null;
    private final int pageSize = 1;
    private final int pageIndex = 2;
    /**
     * Supplies the content id and type read by both loadComments and postComment.
     */
    DataNode item;
    private DataNode comments = null;
    Handler handler = new ReloadHandler(this);

    public CommentPart(Part parent, DataNode value) {
        super(parent, R.layout.default_listview);
        this.item = value;
        MainActivity.applySkin(this);
        this.titleVisible = true;
        this.topBar = (TopStatusBar)this.findViewByIdCompat(R.id.top_status_bar);
        if(!this.titleVisible) {
            this.topBar.getLeftButton().setVisibility(View.GONE);
        }

        this.topBar.setCenterText("\u8bc4\u8bba");
        this.topBar.getLeftButton().setOnClickListener(new CommentBackClickListener(this));
        TopStatusBar topbar = this.topBar;
        CommentClickListener listener = new CommentClickListener(this);
        // The right button's label comes from a string resource, and a tap goes to
        // CommentClickListener.
        topbar.setRightButton(topbar.getContext().getString(R.string.comment_poar), listener);
        this.body = (DynamicPart)this.findViewByIdCompat(R.id.body);
        this.body.setParentPart(this);
        // Loading starts from the constructor, after body is found and given this part as parent.
        this.loadComments();
    }

    /**
     * Each call builds a new request and progress placeholder, so calling it again reloads from
     * page 1.
     */
    final void loadComments() {
        QueryCommentRequest request = new QueryCommentRequest(getContext());
        request.setContentId(item.getString("Contentid"));
        request.setContentType(item.getString("Contenttype"));
        // Always asks for page 1. The response's "Last" is passed to CommentListPart.
        request.setPageNo("1");
        body.setController(request);
        body.setContentPart(new ProgressPart(getContext(), (byte) 0));
        body.setListener(this);
        body.startLoading();
    }

    // Sends the given comment text for the current content.
    static void postComment(CommentPart part, String text) {
        // Uses the same id and type keys as the query. The reply goes to PostCommentCallback, not
        // to onDynamicEvent.
        CommentRequest request = new CommentRequest(part.getContext());
        request.setContentId(part.item.getString("Contentid"));
        request.setContentType(part.item.getString("Contenttype"));
        // The listener is set before executeAsync so the reply is not missed.
        request.attachPart(new PostCommentCallback(part));
        request.setComment(text);
        request.executeAsync();
    }

    @Override
    public final void onDynamicEvent(Handler handler, int status, DataNode obj, Object param) {
        // Status 0 is success; any other status shows a fixed failure text and leaves comments
        // unchanged.
        if(status == 0) {
            comments = obj.getMap("Body");
            if(param instanceof QueryCommentRequest) {
                handler.sendEmptyMessage(1);
            }
        } else {
            MainActivity.dispatchText("\u8054\u7f51\u5931\u8d25!");
        }

    }

    @Override
    public final void onMessage(Message msg) {
        if(msg.what == 1) {
            // comments is set in onDynamicEvent before message 1 is sent, so it is available here.
            DataList contents = comments.getList("Comment");
            // A missing or empty "Comment" list swaps in a centered 16 sp prompt; "Last" is read
            // only when there are rows.
            if(contents == null || contents.size() <= 0) {
                TextView prompt = new TextView(getContext());
                prompt.setText(R.string.no_record_of_prompt);
                prompt.setGravity(Gravity.NO_GRAVITY);
                prompt.setGravity(Gravity.CENTER_HORIZONTAL);
                prompt.setTextSize(16);
                body.replaceContent(prompt);
            } else {
                // The "Last" value goes with the rows and this part into CommentListPart.
                int last = comments.getInt("Last");
                CommentListPart part = new CommentListPart(this, body, this, contents, last);
                body.setContentView(part);
            }
        }
    }
}
