/*
 * Builds the "GetContentInfo" command for a content id and type, with an optional sender.
 * getValues prepares a reply tree that has Info beside Header and Body, and Body holds a
 * BuytypeList with a list of Buytype entries.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class GetContentInfoRequest extends BaseRequest {
    private String contentId;
    private String contentType;
    private String sender;

    public GetContentInfoRequest(Context context) {
        super(context);
        // Id and type start as null, while the sender starts as "", so an unset sender goes out as
        // an empty string.
        contentId = null;
        contentType = null;
        sender = "";
    }

    @Override
    public final String getCommandName() {
        return "GetContentInfo";
    }

    public final void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public final DataNode buildRequest() {
        // Keys map as contentId to "Contentid", contentType to "Contenttype" and sender to
        // "Sender".
        return (new DataMap()).put2("Header", new DataMap()).put2("Body", (new DataMap()).put2("Contentid", contentId).put2("Contenttype", contentType).put2("Sender", sender));
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public final DataNode getValues() {
        // Each call builds a new tree and overwrites the inherited response field before returning
        // it.
        response = DataMap.wrap("ALL").put2("Response", (new DataMap()).put2("Info", DataMap.wrap("Info")).put2("Header", DataMap.wrap("Header")).put2("Body", DataMap.wrap("Body").put2("BuytypeList", DataMap.wrap("BuytypeList").put2("Buytype", DataList.of(DataMap.wrap("Buytype"))))));
        return response;
    }

    public final void setSender(String sender) {
        this.sender = sender;
    }
}
