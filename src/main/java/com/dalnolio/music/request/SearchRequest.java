/*
 * Builds the "Search" command from a search type, a search field, a page number and a keyword.
 * buildRequest sends all four under Body. getValues prepares a reply whose Body holds two lists,
 * ContentList and RecommList, and each of them holds a list of Content entries.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class SearchRequest extends BaseRequest
{

    private String keyword;
    private String pageNo;
    private String searchBy;
    private String searchType;

    public SearchRequest(Context context)
    {
        super(context);
        // Type and field start as "", the page as "1" and the keyword as null, so a search with no
        // setters called sends page "1" and a null "Keyword".
        searchType = "";
        searchBy = "";
        pageNo = "1";
        keyword = null;
    }

    @Override
    public final String getCommandName()
    {
        return "Search";
    }

    public final void setSearchType(String searchType)
    {
        this.searchType = searchType;
    }

    @Override
    public final DataNode buildRequest()
    {
        // Keys map as searchType to "Srchtype", searchBy to "Srchby", pageNo to "Pageno" and
        // keyword to "Keyword".
        return (new DataMap()).put2("Header", new DataMap()).put2("Body", (new DataMap()).put2("Srchtype", searchType).put2("Srchby", searchBy).put2("Pageno", pageNo).put2("Keyword", keyword));
    }

    public final void setSearchBy(String searchBy)
    {
        this.searchBy = searchBy;
    }

    @Override
    public final DataNode getValues()
    {
        // Both lists use the same entry key "Content", each made from its own wrapped Content
        // node. The tree overwrites the inherited response field.
        response = DataMap.wrap("ALL").put2("Response", (new DataMap()).put2("Info", DataMap.wrap("Info")).put2("Header", DataMap.wrap("Header")).put2("Body", DataMap.wrap("Body").put2("ContentList", DataMap.wrap("ContentList").put2("Content", DataList.of(DataMap.wrap("Content")))).put2("RecommList", DataMap.wrap("RecommList").put2("Content", DataList.of(DataMap.wrap("Content"))))));
        return response;
    }

    public final void setPageNo(String pageNo)
    {
        this.pageNo = pageNo;
    }

    public final void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }
}
