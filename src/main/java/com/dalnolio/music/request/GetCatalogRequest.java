/*
 * Builds the "GetCatalog" command for one catalog id and a page. buildRequest sends the id, a
 * recursion flag and the page under Body. getValues prepares a tree whose Body holds a CatalogList
 * with a list of Catalog entries.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class GetCatalogRequest extends BaseRequest {
    /**
     * Stays null until setCatalogId runs, and is then sent as null under "Catalogid".
     */
    private String catalogId = null;
    /**
     * Pages are strings, so the first page is "1"; setPage("3") sends "3" unchanged.
     */
    private String page = "1";
    /**
     * No setter exists and the field is private in a final class, so "Recursive" is always sent as
     * "0".
     */
    private String recursive = "0";

    public GetCatalogRequest(Context context) {
        super(context);
    }

    @Override
    public final String getCommandName() {
        return "GetCatalog";
    }

    public final void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    @Override
    public final DataNode buildRequest() {
        // The Header is a new empty map on each call, so nothing from earlier calls is carried
        // into it.
        return (new DataMap())
                .put2("Header", new DataMap())
                .put2(
                        "Body",
                        (new DataMap())
                                .put2("Catalogid", catalogId)
                                .put2("Recursive", recursive)
                                .put2("Page", page));
    }

    public final void setPage(String page) {
        this.page = page;
    }

    @Override
    public final DataNode getValues() {
        // The Catalog entry is a DataList made from one wrapped Catalog node. The tree is rebuilt
        // and stored in the inherited response field on every call.
        response = DataMap
                .wrap("ALL")
                .put2(
                        "Response",
                        (new DataMap()).put2(
                                "Header",
                                DataMap.wrap("Header")).put2(
                                "Body",
                                DataMap.wrap("Body").put2(
                                        "CatalogList",
                                        DataMap.wrap(
                                                "CatalogList").put2(
                                                "Catalog",
                                                DataList.of(DataMap.wrap("Catalog"))))));

        return response;
    }
}
