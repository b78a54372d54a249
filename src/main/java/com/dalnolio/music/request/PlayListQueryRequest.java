/*
 * Builds the "PlayListQuery" command, which takes no parameters.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class PlayListQueryRequest extends BaseRequest {
    public PlayListQueryRequest(Context context) {
        super(context);
    }

    @Override
    public final String getCommandName() {
        return "PlayListQuery";
    }

    @Override
    public final DataNode buildRequest() {
        // Body is an empty map because the command carries no values.
        return (new DataMap()).put2("Header", new DataMap()).put2("Body", new DataMap());
    }

    @Override
    public final DataNode getValues() {
        // The reply tree has Info beside Header and Body, and Body holds a PlayList with a list of
        // Play entries made from one wrapped Play node.
        response = DataMap.wrap("ALL").put2("Response", (new DataMap()).put2("Info", DataMap.wrap("Info")).put2("Header", DataMap.wrap("Header")).put2("Body", DataMap.wrap("Body").put2("PlayList", DataMap.wrap("PlayList").put2("Play", DataList.of(DataMap.wrap("Play"))))));
        return response;
    }
}
