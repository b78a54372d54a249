/*
 * Shows the server's "Info" text after a SubmcRequest. Status 0 reads Info from the nested "Body"
 * map and falls back to the top-level Info when that is empty. Any other status shows a
 * network-failure text.
 */
package com.dalnolio.music.ui;

import android.text.TextUtils;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.SubmcRequest;

final class ServiceCallback implements LoadListener {
    private MembershipPart owner;

    ServiceCallback(MembershipPart part) {
        this.owner = part;
    }

    @Override
    public final void onFailed(String errorMessage) {
    }

    @Override
    public final void onResult(int statusCode, DataNode body, Object source) {
        if (statusCode == 0) {
            if (source instanceof SubmcRequest) {
                DataNode bodyNode = body.getMap("Body");
                String responseMessage = bodyNode.getString("Info");
                // TextUtils.isEmpty is true for both null and "", so a missing inner Info switches
                // to the top-level field.
                if (TextUtils.isEmpty(responseMessage)) {
                    responseMessage = body.getString("Info");
                }
                MainActivity.dispatchText(responseMessage);
            }
        } else {
            MainActivity.dispatchText("联网失败!");
        }
    }
}
