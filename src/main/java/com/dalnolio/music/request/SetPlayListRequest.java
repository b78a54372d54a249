/*
 * Builds the "SetPlayList" command, which names an operation, a content id and a play list id. The
 * setters store the values, buildRequest sends them under Body, and getValues prepares a reply
 * with only a Header and a Body.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class SetPlayListRequest extends BaseRequest {
    /**
     * No field is set in the constructor, so each starts as null and is sent as null until its
     * setter runs.
     */
    private String contentId;
    private String optType;
    private String playListId;

    public SetPlayListRequest(Context context) {
        super(context);
    }

    @Override
    public final String getCommandName() {
        return "SetPlayList";
    }

    public final void setOptType(String optType) {
        this.optType = optType;
    }

    @Override
    public final DataNode buildRequest() {
        // Keys map as optType to "Optype", contentId to "Contentid" and playListId to
        // "Playlistid".
        return (new DataMap())
                .put2("Header", new DataMap())
                .put2(
                        "Body",
                        (new DataMap()).put2("Optype", optType)
                                .put2("Contentid", contentId).put2("Playlistid",
                                        playListId));
    }

    public final void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public final DataNode getValues() {
        // Each call builds a new tree and stores it in the inherited response field before
        // returning it.
        response = DataMap
                .wrap("ALL")
                .put2(
                        "Response",
                        (new DataMap()).put2("Header",
                                DataMap.wrap("Header")).put2("Body",
                                DataMap.wrap("Body")));
        return response;
    }

    public final void setPlayListId(String playListId) {
        this.playListId = playListId;
    }
}
