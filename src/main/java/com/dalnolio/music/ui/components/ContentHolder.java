/*
 * Carries one record together with its list as a single Serializable object; serializing it works
 * only if the stored DataNode and DataList can themselves be serialized.
 */
package com.dalnolio.music.ui.components;

import java.io.Serializable;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;

public final class ContentHolder implements Serializable{
	
	private DataNode record;
	private DataList list;
	
	public final DataNode getRecord() {
		return record;
	}
	public final void setRecord(DataNode record) {
		this.record = record;
	}
	public final void setList(DataList list) {
		this.list = list;
	}
	public final DataList getList() {
		return list;
	}
	
}
