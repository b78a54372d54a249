/*
 * Plain holder for a server reply: status code, its description, parameters and returned data.
 */
package com.dalnolio.music.lyrics;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;

public final class ResponseMessage {
	public int code; // 状态码
	public String message; // 状态码说明
	public DataMap params; // 参数列表
	public DataList data; // 返回数据
}
