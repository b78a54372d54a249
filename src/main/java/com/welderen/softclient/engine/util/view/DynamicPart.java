/*
 * A Part whose content comes from an asynchronous load. startLoading posts MSG_REFRESH to show
 * contentPart, then hands itself to the PartController as LoadListener and runs it, so
 * setController must be called first. onResult records the part's size if it is not yet known,
 * posts MSG_RESET to bring back the original children, and passes the result and its handler to
 * the DynamicListener.
 */
package com.welderen.softclient.engine.util.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;

public class DynamicPart extends Part implements LoadListener {
    /**
     * DynamicPartHandler handles these two what values itself, and any other value goes to the
     * listener.
     */
    public static int MSG_REFRESH = -1;
    public static int MSG_RESET = -2;
    DynamicListener listener = null;
    Part contentPart = null;
    private PartController controller = null;
    private DataNode dataItem = null;
    private Handler handler = new DynamicPartHandler(this);

    public DynamicPart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicPart(Part parent) {
        this(parent, 0);
    }

    public DynamicPart(Part parent, int layoutRes) {
        super(parent, layoutRes);
    }

    public final void startLoading() {
        this.handler.sendEmptyMessage(MSG_REFRESH);
        this.controller.attachPart(this);
        this.controller.executeAsync();
    }

    @Override
    public final void onFailed(String msg) {

    }

    @Override
    public final void onResult(int code, DataNode data, Object source) {
        // The size is taken only while unknown. For example, 0x0 becomes the current 480x800,
        // which createLayoutParams then uses when restoring.
        if (this.savedWidth <= 0 || this.savedHeight <= 0) {
            this.savedWidth = this.getWidth();
            this.savedHeight = this.getHeight();
        }
        this.handler.sendEmptyMessage(MSG_RESET);
        if (this.listener != null) {
            this.listener.onDynamicEvent(this.handler, code, data, source);
        }
    }

    public final void setListener(DynamicListener listener) {
        this.listener = listener;
    }

    public final void setController(PartController controller) {
        this.controller = controller;
    }

    public final void setContentPart(Part content) {
        this.contentPart = content;
    }
}
