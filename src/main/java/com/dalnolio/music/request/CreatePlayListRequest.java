/*
 * Builds a "PlayListManager" command that creates a play list from a name.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class CreatePlayListRequest extends BaseRequest {
    private String name;

    public CreatePlayListRequest(Context context) {
        super(context);
        // The name starts as an empty string rather than null, so an unset name is sent as "".
        name = "";
    }

    @Override
    public final String getCommandName() {
        return "PlayListManager";
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final DataNode buildRequest() {
        // Optype is always "1" here; PlayListManagerRequest sends the same command with a
        // caller-chosen Optype and also a Playlistid.
        return (new DataMap()).put2("Header", new DataMap()).put2("Body", (new DataMap()).put2("Optype", "1").put2("Name", name));
    }

    @Override
    public final DataNode getValues() {
        response = DataMap.wrap("ALL").put2("Response", (new DataMap()).put2("Header", DataMap.wrap("Header")).put2("Body", DataMap.wrap("Body")));
        return response;
    }
}
