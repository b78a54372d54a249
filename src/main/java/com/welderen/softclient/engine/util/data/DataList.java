/*
 * An ArrayList of DataNode rows whose first element works as a template. appendNewNode builds a
 * fresh DataMap with element 0's own value, runs copyInto to rebuild its nested DataMap and
 * DataList structure, and appends it, so element 0 stays in place. addAllFrom moves every element
 * out of another list.
 */
package com.welderen.softclient.engine.util.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class DataList extends ArrayList {
    // Deep-copies nested nodes and lists from one node into another.
    private void copyInto(DataNode fromNode, DataNode toNode) {
        Iterator entries = fromNode.entries();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // Only DataNode and DataList values are copied. Plain entries such as strings are
            // skipped, so the copy keeps the nesting and each node's own value but none of the
            // leaf entries.
            if ((value instanceof DataNode)) {
                DataNode newNode = new DataMap();
                newNode.setValue(((DataNode) value).getValue());
                toNode.put2(key, newNode);
                copyInto((DataNode) value, newNode);
            } else if ((value instanceof DataList)) {
                DataList newList = new DataList();
                toNode.put2(key, newList);
                Iterator forValueIter = ((DataList) value).iterator();
                while (forValueIter.hasNext()) {
                    // Every list element is cast to DataNode, so a list holding anything else
                    // throws ClassCastException here.
                    DataNode fromNodeItem = (DataNode) forValueIter.next();
                    DataNode toNodeItem = new DataMap();
                    toNodeItem.setValue(fromNodeItem.getValue());
                    newList.add(toNodeItem);
                    copyInto(fromNodeItem, toNodeItem);
                }
            }
        }
    }

    /**
     * The given node becomes element 0, the template that appendNewNode copies.
     */
    public static DataList of(DataNode node) {
        DataList list = new DataList();
        list.add(node);
        return list;
    }

    public final DataList addNode(DataNode node) {
        super.add(node);
        return this;
    }

    public final DataNode appendNewNode() {
        // get(0) throws IndexOutOfBoundsException on an empty list. The copy is added at the end,
        // so the template is never replaced.
        DataNode newNode = DataMap.wrap(((DataNode) get(0)).getValue());
        copyInto((DataNode) get(0), newNode);
        add(newNode);
        return newNode;
    }

    public final void addAllFrom(DataList dataList) {
        // The parameter is already a DataList, so this check only rules out null. The source list
        // is emptied after its elements are appended here.
        if ((dataList instanceof DataList)) {
            addAll(dataList);
            dataList.clear();
            System.gc();
        }
    }
}
