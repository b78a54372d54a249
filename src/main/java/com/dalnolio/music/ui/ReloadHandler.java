/*
 * Reloads its CommentPart's comments when it receives message code 2, which PostCommentCallback
 * sends after a successful post. Other codes are ignored.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.os.Message;

final class ReloadHandler extends Handler {
    private CommentPart owner;

    ReloadHandler(CommentPart commentPart) {
        this.owner = commentPart;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        if (message.what == 2) {
            this.owner.loadComments();
        }
    }
}
