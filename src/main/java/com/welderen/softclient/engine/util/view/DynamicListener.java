/*
 * Receives DynamicPart's load results along with its handler, and every message other than refresh
 * and reset.
 */
package com.welderen.softclient.engine.util.view;

import android.os.Handler;
import android.os.Message;

import com.welderen.softclient.engine.util.data.DataNode;

public interface DynamicListener {
    void onDynamicEvent(Handler handler, int code, DataNode data, Object source);

    void onMessage(Message msg);
}
