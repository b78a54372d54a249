/*
 * Fills a schema's existing DataNode tree from an XML document, letting the tree's shape drive
 * parsing. For each top-level key of getValues, every element with that tag is found, and the kind
 * of value stored under its name decides how it is read: a leaf takes the text, a DataNode is
 * filled recursively, a DataList gets a new node per element, and a ValueList collects text.
 */
package com.welderen.softclient.engine.util.xml;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.data.ValueList;

/**
 * Parses XML documents into the data model of an {@link XmlSchema}.
 */
public final class XmlParser implements Serializable {

	private XmlSchema schema = null;
	
	private DataNode mapping = null;

	
  /**
   * Joins only the direct text children, so text inside nested elements or CDATA sections is left
   * out; an element with no text gives the empty string.
   */
  private static String getText(final Node node) {
    String textnode = "";
    final NodeList childnodes = node.getChildNodes();

    if (childnodes != null) {
      
      for (int iNode = 0; iNode < childnodes.getLength(); iNode++) {
        // concatenate the direct text children only
        if (childnodes.item(iNode).getNodeType() == Node.TEXT_NODE) {
          textnode += childnodes.item(iNode).getNodeValue();
        }
      }
    }

    return textnode;
  }

  private void parseNodes(final NodeList nodes,
      final DataNode values, final DataNode localStrings) {
    if (nodes == null) {
      return;
    }
    final int count = nodes.getLength();
    if (count == 0) {
      return;
    }

    Object value = null;
    String key = null;
    NodeList nodeChildren = null;

    for (int iNode = 0; iNode < count; iNode++) {
      key = nodes.item(iNode).getNodeName();
      value = values.findValue(key);

      // 得到mapping中键值
      DataNode locals = null;
      if (mapping != null && mapping.hasKey(key)) {
        Object mapV = mapping.findValue(key);
        if (mapV instanceof DataList) {
          locals = ((DataList)mapV).appendNewNode();
        } else {
          locals = (DataNode) mapV;
        }
      }

      nodeChildren = nodes.item(iNode).getChildNodes();
      // A null value marks a leaf: the text is stored under the tag, and also under
      // schema.resolve(tag) in localStrings when one is passed down.
      if (value == null) {
        String nodeValue = getText(nodes.item(iNode));
        values.put2(key, nodeValue);
        if (localStrings != null) {
          localStrings.put2(schema.resolve(key), nodeValue);
        }

      } else if (value instanceof DataNode) {
        DataNode map = (DataNode) value;
        parseNodes(nodeChildren, map, (locals == null) ? localStrings
            : locals);

      } else if (value instanceof DataList) {
        // Each repeated element appends its own node, so three item elements give three list
        // entries.
        DataList list = (DataList) value;
        DataNode map = list.appendNewNode();
        parseNodes(nodeChildren, map, (locals == null) ? localStrings
            : locals);

      } else if (value instanceof ValueList) {
        // Only text is kept, one entry per element; child elements are not descended into.
        ValueList array = (ValueList) value;
        String nodeValue = getText(nodes.item(iNode));
        array.add(nodeValue);
      }
    }
    
  }

  /**
   * Parses an XML document into the schema's data model.
   * @param schema the data model that receives the parsed values.
   * @param xmlString the bytes of the document.
   */
  public final void parse(final XmlSchema schema, final byte[] xmlString) {
    this.schema = schema;
    this.mapping = null ;

    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try {
      // Turning off external entities stops the parser from loading outside resources named in the
      // document; a parser that rejects the feature keeps its default.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    } catch (ParserConfigurationException e) {
      // feature not supported by this parser
    }

    try {
      DocumentBuilder builder;
      Document doc = null;

      builder = factory.newDocumentBuilder();
      ByteArrayInputStream tmp = new ByteArrayInputStream(xmlString);
      doc = builder.parse(new InputSource(tmp));

      final long time = System.currentTimeMillis();
      
      DataNode values = this.schema.getValues();
      // getElementsByTagName matches the tag at any depth, not only under the root, in document
      // order.
      for (Iterator i = values.entries(); i.hasNext();) {
	      parseNodes(doc.getElementsByTagName((String) ((Map.Entry) i.next()).getKey()), values, null); 
      }
      
      System.out.println("Analysis of time-consuming :" + (System.currentTimeMillis() - time));
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }

  }
}
