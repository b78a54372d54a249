/*
 * Supplies the DataNode tree that XmlWriter turns into XML.
 */
package com.welderen.softclient.engine.util.xml;

import com.welderen.softclient.engine.util.data.DataNode;

public interface XmlSource {
	public DataNode getData();
}
