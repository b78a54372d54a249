/*
 * Base for server commands run by SyncTask. A subclass builds a Header and Body through
 * buildRequest and names its command. getData fills the header with fixed client fields and the
 * current session id and wraps everything under "Request". apply keeps any returned Session in a
 * static field that every later request sends. Each instance puts itself in its own
 * pendingRequests list when it is built, and execute drains that list.
 */
package com.dalnolio.music.request;

import android.content.Context;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.task.SyncTask;
import com.dalnolio.music.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 与服务端命令进行交互的基本类
 * 
 *
 */
public abstract class BaseRequest extends SyncTask
{
	private final String SUCCESS_RET_CODE = "0000";
	private final String SUCCESS_INFO_CODE = "0";
	private static String sessionId = "1280215613518492";
	private List pendingRequests;
	/**
	 * Progress texts in step order, namely connect, send, receive, parse and save, so getMessage
	 * accepts indexes 0 to 4.
	 */
	private final int messageIds[] =
		{ R.string.http_connect_network,
		R.string.http_send_data,
		R.string.http_receive_data,
		R.string.parser_date,
		R.string.save_data };
	private BaseRequest nextRequest;

	public BaseRequest(Context context)
	{
		super(context);
		pendingRequests = new ArrayList();
		nextRequest = null;
		pendingRequests.add(this);
	}

	@Override
	public final String getMessage(int index)
	{
		return getContext().getString(messageIds[index]);
	}

	@Override
	public final boolean validate(DataNode response)
	{
		String retCode = response.getString("Ret");
		String infoCode = response.getString("Info");
		return SUCCESS_RET_CODE.equals(retCode) || SUCCESS_INFO_CODE.equals(infoCode) || !"".equals(response.getString("Info"));
	}

	@Override
	public DataNode getValues()
	{
		return null;
	}

	@Override
	public final void apply(DataNode savedData)
	{
		// Stores the returned Session in the shared static field for all later requests; a reply
		// without one keeps the stored one.
		String session = savedData.getString("Session");
		if (session.length() > 0)
			sessionId = session;
	}

	@Override
	public final String getUrl()
	{
		return "http://server.example:80/service/action.do";
	}

	@Override
	public final DataNode getData()
	{
		// buildRequest must return a node that holds a "Header" map, because the header fields are
		// written into getMap("Header").
		DataNode data = buildRequest();
		// Each subclass names its command through getCommandName(), sent under "key".
		data.setValue(new DataMap().put2("key", getCommandName()));

		DataNode header = data.getMap("Header");
		header.put2("Ver", "1.0").
				put2("Client", "200002").
				put2("TransId", "0").
				put2("TestFlag", "0").
				put2("UVer", "02.30").
				put2("Session", sessionId);

		return new DataMap().put2("Request", data);
	}

	@Override
	public final void execute()
	{
		// Takes the head of the list, removes it, and runs the base execute when the head is this
		// request. The list starts with only this request, so a first call runs super.execute
		// once, unless cancelled, and the next pass finds the list empty and stops.
		do
		{
			if( pendingRequests.size() <= 0 )
				break;
			
			nextRequest = (BaseRequest) pendingRequests.get( 0 );
			if( nextRequest == null || cancelled )
				break;
			
			pendingRequests.remove( nextRequest );
			if( nextRequest.equals( this ) )
				super.execute();
			
			if( nextRequest.pendingRequests.size() == 1 )
				nextRequest.execute();
			
		} while( true );
	}

	public abstract DataNode buildRequest();

	public abstract String getCommandName();

	public final boolean isQueueEmpty()
	{
		return pendingRequests.size() == 0;
	}

	/**
	 * Reports the running flag inherited from SyncTask.
	 */
	public final boolean isReady()
	{
		return running;
	}
}
