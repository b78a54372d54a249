/*
 * Builds the "QryComment" command for one content id and type and a page number. getValues
 * prepares a reply tree with Info, Header and a Body that holds a Commentlist of Comment entries.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class QueryCommentRequest extends BaseRequest {
    /**
     * These fields have no initializer, so Java starts them at null, and they are sent as null
     * until their setters run.
     */
    private String contentId;
    private String contentType;
    private String pageNo;

    public QueryCommentRequest(Context context) {
        super(context);
    }

    @Override
    public final String getCommandName() {
        return "QryComment";
    }

    public final void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public final DataNode buildRequest() {
        // Keys map as contentId to "Contentid", contentType to "Contenttype" and pageNo to
        // "Pageno"; the page number is a string.
        return (new DataMap()).put2("Header", new DataMap()).put2("Body", (new DataMap()).put2("Contentid", contentId).put2("Contenttype", contentType).put2("Pageno", pageNo));
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public final DataNode getValues() {
        // The list key is "Commentlist" with a lower-case l, unlike the other request classes. The
        // tree replaces the inherited response field on each call.
        response = DataMap.wrap("ALL").put2("Response", (new DataMap()).put2("Info", DataMap.wrap("Info")).put2("Header", DataMap.wrap("Header")).put2("Body", DataMap.wrap("Body").put2("Commentlist", DataMap.wrap("Commentlist").put2("Comment", DataList.of(DataMap.wrap("Comment"))))));
        return response;
    }

    public final void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}
