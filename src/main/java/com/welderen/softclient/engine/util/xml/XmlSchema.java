/*
 * Supplies the tree XmlParser fills and the key mapping used for its localStrings.
 */
package com.welderen.softclient.engine.util.xml;

import com.welderen.softclient.engine.util.data.DataNode;

public interface XmlSchema {
	public DataNode getValues();
	public String resolve(String key);
}
