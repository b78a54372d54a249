/*
 * Builds the getlyrics command body carrying a lyric URL, and describes the expected reply as a
 * Response holding Header and Body.
 */
package com.dalnolio.music.request;

import android.content.Context;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

/**
 * 获取歌词请求类
 * 
 *
 */
public final class LyricsRequest extends BaseRequest
{
	/**
	 * Sent as LrcURL; it stays null unless setLrcUrl is called before the request runs.
	 */
	private String lrcUrl = null;

	public LyricsRequest(Context context)
	{
		super(context);
	}

	@Override
	public final DataNode buildRequest()
	{
		// Header is left empty for getData to fill.
		return new DataMap().put2("Header", new DataMap()).
			put2("Body",
			new DataMap().put2("LrcURL", lrcUrl));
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
		return "getlyrics";
	}

	public final void setLrcUrl(String lrcUrl)
	{
		this.lrcUrl = lrcUrl;
	}
}
