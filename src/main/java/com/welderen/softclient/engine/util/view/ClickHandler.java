package com.welderen.softclient.engine.util.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ClickHandler extends Handler {
    private ButtonCollectionPart owner;

    ClickHandler(ButtonCollectionPart owner) {
        this.owner = owner;
    }

    // Clicks the direct child whose id is in msg.obj, or does nothing if there is none.
    @Override
    public final void handleMessage(Message msg) {
        // msg.obj must be an Integer. Only direct children are searched, not nested views.
        int buttonId = (Integer) msg.obj;
        View button = null;
        // Searches from the last child, so when ids are repeated the last matching child wins.
        for (int i = owner.getChildCount() - 1; i >= 0; i--) {
            View child = owner.getChildAt(i);
            if (child.getId() == buttonId) {
                button = child;
                break;
            }
        }
        if (button != null) {
            owner.onClick(button);
        }
    }
}
