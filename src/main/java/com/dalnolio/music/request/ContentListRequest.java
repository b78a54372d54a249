/*
 * Builds the GetContentList command body for one catalog page and describes the expected reply
 * down to a list of Content entries under Body and ContentsList.
 */
package com.dalnolio.music.request;

import android.content.Context;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

/**
 * 获取内容列表请求
 * 
 *
 */
public final class ContentListRequest extends BaseRequest
{
	private String catalogId = null;
	/**
	 * contentType is sent as Catalogtype; by default type "1" and page "1" are requested, and
	 * catalogId is null until set.
	 */
	private String contentType = "1";
	private String pageNo = "1";

	public ContentListRequest(Context context)
	{
		super(context);
	}

	@Override
	public final DataNode buildRequest()
	{
		// Left empty here; getData fills in the header fields.
		return new DataMap().put2("Header", new DataMap()).
				put2("Body",
				new DataMap().put2("Catalogid", catalogId).
				put2("Catalogtype", contentType).
				put2("Pageno", pageNo));
	}

	@Override
	public final DataNode getValues()
	{
		// The reply layout nests Response, Body, ContentsList and then a list of Content maps; it
		// is stored in the inherited response field and also returned.
		response = DataMap.wrap("ALL").
				put2("Response",
				new DataMap().put2("Header", DataMap.wrap("Header")).
				put2("Body",
				DataMap.wrap("Body").put2("ContentsList",
				DataMap.wrap("ContentsList").put2("Content",
				DataList.of(DataMap.wrap("Content"))))));
		return response;
	}

	@Override
	public final String getCommandName()
	{
		// Command name sent under "key" by getData.
		return "GetContentList";
	}

	public final void setCatalogId(String catalogId)
	{
		this.catalogId = catalogId;
	}

	public final void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

	public final void setPageNo(String pageNo)
	{
		this.pageNo = pageNo;
	}
}
