/*
 * Appends later pages to CatalogPart's list after a page callback posts to it. what 1 takes the
 * Catalog list from owner.catalogResult and what 2 the Content list from owner.contentResult, and
 * each goes through CatalogPart.appendList. Because it is created without a Looper argument, this
 * work runs on the thread whose looper was current when CatalogPart built the handler.
 */
package com.dalnolio.music.ui.components;

import android.os.Handler;
import android.os.Message;

import com.welderen.softclient.engine.util.data.DataList;

//CatalogPart中使用，把下一页的数据追加到列表
final class LoadResultHandler extends Handler {
	private CatalogPart owner;
	
	LoadResultHandler(CatalogPart owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		//下一页目录
		if(msg.what == 1) {
			// Only a non-empty Catalog list from the new result replaces catalogList and is appended.
			if(owner.catalogResult != null && owner.catalogResult.findValue("Catalog") instanceof DataList
					&& ((DataList) owner.catalogResult.findValue("Catalog")).size() > 0) {
				owner.catalogList = owner.catalogResult.getList("Catalog");
				CatalogPart.appendList(owner, owner.catalogList);
			}
		} 
		//下一页点播资源
		else if(msg.what == 2) {
			if(owner.contentResult != null && owner.contentResult.findValue("Content") instanceof DataList
					&& ((DataList) owner.contentResult.findValue("Content")).size() > 0) {
				owner.contentList = owner.contentResult.getList("Content");
				CatalogPart.appendList(owner, owner.contentList);
			}
		}
	}
	
}
