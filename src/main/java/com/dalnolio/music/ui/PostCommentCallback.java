/*
 * Handles the reply to a posted comment. On result code 0 from a CommentRequest, it shows the
 * server's Info text and asks the CommentPart's handler to reload.
 */
package com.dalnolio.music.ui;

import android.text.TextUtils;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.CommentRequest;

final class PostCommentCallback implements LoadListener {
    private CommentPart owner;

    PostCommentCallback(CommentPart commentPart) {
        this.owner = commentPart;
    }

    @Override // com.welderen.softclient.engine.util.http.LoadListener
    public final void onFailed(String str) {
    }

    @Override // com.welderen.softclient.engine.util.http.LoadListener
    public final void onResult(int i, DataNode dataNode, Object obj) {
        if (i == 0 && (obj instanceof CommentRequest)) {
            DataNode map = dataNode.getMap("Body");
            String string = map.getString("Info");
            // Body.Info is preferred; if it is empty or null, the top-level Info is used instead.
            if (TextUtils.isEmpty(string)) {
                string = dataNode.getString("Info");
            }
            MainActivity.dispatchText(string);
            // Message code 2 is the code that ReloadHandler answers with loadComments.
            this.owner.handler.sendEmptyMessage(2);
        }
    }
}
