/*
 * Applies DynamicPart's view changes on the handler's thread. MSG_REFRESH swaps in the content
 * part, MSG_RESET rebuilds the saved children, and any other message goes to the listener if one
 * is set.
 */
package com.welderen.softclient.engine.util.view;

import android.os.Handler;
import android.os.Message;

final class DynamicPartHandler extends Handler {
    private DynamicPart part;

    DynamicPartHandler(DynamicPart part) {
        this.part = part;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == DynamicPart.MSG_REFRESH) {
            // The first setContentView records the existing children when there is no inflated
            // layout, and MSG_RESET restores them.
            this.part.setContentView(this.part.contentPart);
        } else if (msg.what == DynamicPart.MSG_RESET) {
            this.part.removeAllViews();
            this.part.restoreChildViews();
        } else if (this.part.listener != null) {
            this.part.listener.onMessage(msg);
        }
    }
}
