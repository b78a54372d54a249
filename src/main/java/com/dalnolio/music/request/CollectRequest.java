/*
 * Builds the DoCollect command body from an operation type, content id and content type set
 * through setters before the request runs, and describes the expected reply as a Response holding
 * Header and Body.
 */
package com.dalnolio.music.request;

import android.content.Context;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

/**
 * 喜爱，收藏，不喜爱的请求类
 * 
 *
 */
public final class CollectRequest extends BaseRequest
{
	/**
	 * Sent as null unless the matching setter is called first.
	 */
	private String optType = null;
	private String contentId = null;
	private String contentType = null;

	public CollectRequest(Context context)
	{
		super(context);
	}

	@Override
	public final DataNode buildRequest()
	{
		// Header is left empty for getData to fill.
		return new DataMap().put2("Header", new DataMap()).
			put2("Body",
			new DataMap().put2("Optype", optType).put2("Contentid", contentId).put2("Contenttype", contentType));
	}

	@Override
	public final DataNode getValues()
	{
		// Stores the expected reply layout in the inherited response field and also returns it.
		response = DataMap.wrap("ALL").put2("Response",
			new DataMap().put2("Header", DataMap.wrap("Header")).
			put2("Body", DataMap.wrap("Body")));
		return response;
	}

	@Override
	public final String getCommandName()
	{
		// Command name sent under "key" by getData.
		return "DoCollect";
	}

	public final void setOptType(String optType)
	{
		this.optType = optType;
	}

	public final void setContentId(String contentId)
	{
		this.contentId = contentId;
	}

	public final void setContentType(String contentType)
	{
		this.contentType = contentType;
	}
}
