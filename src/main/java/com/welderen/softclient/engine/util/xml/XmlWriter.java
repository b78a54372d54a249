/*
 * Serialises a source's DataNode tree to an XML string with Android's XmlPull serializer: toXml
 * opens a UTF-8 document, and writeMap walks the tree recursively, writing one element per entry
 * in iteration order.
 */
package com.welderen.softclient.engine.util.xml;

import android.util.Xml;

import com.welderen.softclient.engine.util.data.DataNode;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public final class XmlWriter {
	/**
	 * Each entry becomes an element named by its key. String values become text, and DataNode
	 * values become child elements, with getValue supplying attributes when it is a DataNode.
	 * Other values give an empty element.
	 */
	private void writeMap(XmlSerializer serializer, DataNode node) throws IOException {
		// A null tree from getData ends in a NullPointerException, which toXml passes to its
		// caller.
		if (node == null) {
			throw new NullPointerException();
		}
		final Iterator iterator = node.entries();
		while (iterator.hasNext()) {
			final Map.Entry entry = (Map.Entry) iterator.next();
			final String key = (String) entry.getKey();
			final Object value = entry.getValue();
			DataNode attributes = null;
			serializer.startTag("", key);
			if (value instanceof String) {
				// 基本Tag
				serializer.text((String) value);
			} else if (value instanceof DataNode) {
				final Object nodeValue = ((DataNode)value).getValue();
				// Attribute values are cast to String, so a non-String value throws
				// ClassCastException.
				if (nodeValue != null && nodeValue instanceof DataNode) {
					attributes = (DataNode) nodeValue;
					final Iterator attrs = attributes.entries();
					while (attrs.hasNext()) {
						final Map.Entry attr = (Map.Entry) attrs.next();
						serializer.attribute("", (String) attr.getKey(), (String) attr.getValue());
					}
				}
				// The node's entries are written as children after its attributes, because the
				// serializer accepts attributes only before any child or text.
				writeMap(serializer, (DataNode)value);
			}
			serializer.endTag("", key);
		}
	}

	public final String toXml(final XmlSource source) throws IOException {
		String xml = null;
		if (source == null) {
			throw new NullPointerException();
		}
		final DataNode node = source.getData();
		final XmlSerializer serializer = Xml.newSerializer();
		final StringWriter writer = new StringWriter();
		serializer.setOutput(writer);

		serializer.startDocument("utf-8", null);

		writeMap(serializer, node);

		serializer.endDocument();

		// trim removes surrounding whitespace; the XML declaration from startDocument stays at the
		// start.
		xml = writer.toString().trim();
		return xml;
	}

}
