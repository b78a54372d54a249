/*
 * Builds the "QryCollect" command with a fixed filter, and prepares a reply tree whose Body holds
 * a CollectList of Collect entries.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class QueryCollectRequest extends BaseRequest {
    private String filter;

    public QueryCollectRequest(Context context) {
        super(context);
        // No setter exists, so "Filter" is always sent as "0".
        filter = "0";
    }

    @Override
    public final String getCommandName() {
        return "QryCollect";
    }

    @Override
    public final DataNode buildRequest() {
        return (new DataMap()).put2("Header", new DataMap()).put2("Body", (new DataMap()).put2("Filter", filter));
    }

    @Override
    public final DataNode getValues() {
        // The tree has Info beside Header and Body. Collect is a DataList made from one wrapped
        // Collect node, and each call overwrites the inherited response field.
        response = DataMap.wrap("ALL").put2("Response", (new DataMap()).put2("Info", DataMap.wrap("Info")).put2("Header", DataMap.wrap("Header")).put2("Body", DataMap.wrap("Body").put2("CollectList", DataMap.wrap("CollectList").put2("Collect", DataList.of(DataMap.wrap("Collect"))))));
        return response;
    }
}
