/*
 * Builds the "Comment" command from a content id, a content type and the comment text. The setters
 * store these values, buildRequest places them under Body beside an empty Header, and getValues
 * builds the node tree that the reply is read into. All three values start as null.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class CommentRequest extends BaseRequest {
    private String comment;
    private String contentId;
    private String contentType;

    public CommentRequest(Context context) {
        super(context);
        // Each value stays null until its setter runs, and buildRequest then passes null under
        // that key.
        contentId = null;
        contentType = null;
        comment = null;
    }

    @Override
    public final String getCommandName() {
        return "Comment";
    }

    public final void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public final DataNode buildRequest() {
        // The Body keys differ from the field names; for example, the comment field goes out under
        // "Comm".
        return (new DataMap()).put2("Header", new DataMap()).put2("Body", (new DataMap()).put2("Contentid", contentId).put2("Contenttype", contentType).put2("Comm", comment));
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public final DataNode getValues() {
        // Rebuilds the tree on each call and overwrites the inherited response field, so earlier
        // references no longer match that field.
        response = DataMap.wrap("ALL").put2("Response", (new DataMap()).put2("Header", DataMap.wrap("Header")).put2("Body", DataMap.wrap("Body")));
        return response;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }
}
