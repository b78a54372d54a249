/*
 * Builds the general "PlayListManager" command: an operation type, a play list id and a name. The
 * setters store these, buildRequest sends them under Body, and getValues prepares a reply with
 * only a Header and a Body. CreatePlayListRequest sends the same command with the operation type
 * fixed at "1".
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class PlayListManagerRequest extends BaseRequest {
    private String name;
    private String optType;
    private String playListId;

    public PlayListManagerRequest(Context context) {
        super(context);
        // All three values start as "" rather than null, so unset values go out as empty strings.
        optType = "";
        playListId = "";
        name = "";
    }

    @Override
    public final String getCommandName() {
        return "PlayListManager";
    }

    public final void setOptType(String optType) {
        this.optType = optType;
    }

    @Override
    public final DataNode buildRequest() {
        // Keys map as optType to "Optype", playListId to "Playlistid" and name to "Name".
        return (new DataMap()).put2("Header", new DataMap()).put2(
                "Body",
                (new DataMap()).put2("Optype", optType)
                        .put2("Playlistid", playListId).put2("Name", name));
    }

    public final void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    @Override
    public final DataNode getValues() {
        // Rebuilt and stored in the inherited response field on every call.
        response = DataMap.wrap("ALL").put2(
                "Response",
                (new DataMap()).put2("Header", DataMap.wrap("Header")).put2(
                        "Body", DataMap.wrap("Body")));
        return response;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
