/*
 * Handles the reply to a SubrbtRequest for CrbtServicePart. Any nonzero code shows a network
 * failure text. Code 0 shows the server's Info for a SubrbtRequest and queues CrbtStatusTextTask
 * to update the status line.
 */
package com.dalnolio.music.ui;

import android.text.TextUtils;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.SubrbtRequest;

final class ServiceStatusCallback implements LoadListener {
    final CrbtServicePart owner;

    ServiceStatusCallback(CrbtServicePart crbtServicePart) {
        this.owner = crbtServicePart;
    }

    @Override // com.welderen.softclient.engine.util.http.LoadListener
    public final void onFailed(String str) {
    }

    @Override // com.welderen.softclient.engine.util.http.LoadListener
    public final void onResult(int i, DataNode dataNode, Object obj) {
        if (i != 0) {
            MainActivity.dispatchText("联网失败!");
            // Returning here means no status update is queued after a failure.
            return;
        }
        if (obj instanceof SubrbtRequest) {
            DataNode map = dataNode.getMap("Body");
            String string = map.getString("Info");
            if (TextUtils.isEmpty(string)) {
                string = dataNode.getString("Info");
            }
            MainActivity.dispatchText(string);
        }
        // The task is queued for every code-0 result, even when the request is not a
        // SubrbtRequest.
        MainActivity.dispatchEvent(new CrbtStatusTextTask(this));
    }
}
