/*
 * A string-keyed HashMap that also carries one value of its own and implements DataNode. The typed
 * getters resolve keys through findValueIn, a depth-first search: it checks this level first, then
 * each nested DataNode and each node inside nested DataLists, and returns the first non-null hit.
 * getDirect, hasKey, removeKey, entries and count work on this level only. put is routed through
 * put2, so keys must be Strings.
 */
package com.welderen.softclient.engine.util.data;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataMap extends HashMap implements DataNode {
    private Object value = null;

    /**
     * Used only by wrap, to set the node's own value at creation.
     */
    private DataMap(Object obj) {
        this.value = obj;
    }

    // Depth-first search for the key through nested nodes and lists of nodes.
    private Object findValueIn(DataNode dataNode, String key) {
        Object obj = null;
        // An empty node returns null without a lookup.
        if (dataNode.count() <= 0) {
            obj = null;
        } else {
            obj = dataNode.getDirect(key);
            if (obj == null) {
                Iterator entryIterator = dataNode.entries();
                Object entryValue;
                // The loop stops at the first non-null result or when entries run out. Siblings
                // are visited in HashMap order, so if two branches hold the same key, which one
                // wins is not fixed. Example: for {a: {k: "x"}}, findValue("k") misses at the top,
                // then recurses into a and returns "x".
                do {
                    if (!entryIterator.hasNext()) {
                        break;
                    }
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    if ((entryValue = entry.getValue()) instanceof DataNode) {
                        obj = findValueIn((DataNode) entryValue, key);
                    } else if ((entryValue instanceof DataList)) {
                        Iterator listIterator = ((DataList) entryValue).iterator();
                        while (listIterator.hasNext()) {
                            DataNode node = (DataNode) listIterator.next();
                            // List elements are searched in list order, and the first node that
                            // yields a value ends the inner loop.
                            obj = findValueIn(node, key);
                            if (obj != null) {
                                break;
                            }
                        }
                    }
                } while (obj == null);
            }
        }

        return obj;
    }

    public DataMap() {
    }

    public static DataNode wrap(Object value) {
        return new DataMap(value);
    }

    /**
     * Returns this, so calls can be chained.
     */
    @Override
    public final DataNode put2(String key, Object value) {
        super.put(key, value);
        return this;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object findValue(String key) {
        return findValueIn(this, key);
    }

    @Override
    public final void setValue(Object value) {
        this.value = value;
    }

    @Override
    public final Object getDirect(String key) {
        return super.get(key);
    }

    @Override
    public final Iterator entries() {
        return entrySet().iterator();
    }

    @Override
    public final int count() {
        return super.size();
    }

    @Override
    public final String getString(String key) {
        // Returns "" both when the key is absent and when the value found is not a String.
        if (key == null) {throw new NullPointerException();}
        Object obj = findValueIn(this, key);
        return obj instanceof String
                ? (String)obj
                : "";
    }

    @Override
    public final Drawable getDrawable(String key) {
        if (key == null) {throw new NullPointerException();}
        Object obj = findValueIn(this, key);
        return obj instanceof Drawable
                ? (Drawable)obj
                : null;
    }

    @Override
    public final DataNode getMap(String key) {
        if (key == null) {throw new NullPointerException();}
        Object obj = findValueIn(this, key);
        return obj instanceof DataNode
                ? (DataNode)obj
                : null;
    }

    @Override
    public final DataList getList(String key) {
        if (key == null) {throw new NullPointerException();}
        Object obj = findValueIn(this, key);
        if (obj instanceof DataList) {
            // The first element is the schema's template row: the rows after it are returned in a
            // new list, and the stored list is left as it is.
            DataList list = (DataList) obj, rows = new DataList();
            // Math.min keeps an empty list valid. A stored list of size 3 gives rows 1 and 2, and
            // an empty list gives subList(0, 0), which is empty.
            rows.addAll(list.subList(Math.min(1, list.size()), list.size()));
            return rows;
        }
        return null;
    }

    @Override
    public final int getInt(String key) {
        if (key == null) {throw new NullPointerException();}
        // -100 is returned when the key is missing, the value is not a String, or the text does
        // not parse, such as "12a". A caller cannot tell these cases from a stored "-100".
        int result = -100;
        String str = getString(key);
        if (str.length() > 0) {
            try {
                result = Integer.parseInt(str);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public final long getLong(String key) {
        if (key == null) {throw new NullPointerException();}
        // Uses the same -100 fallback as getInt, in long form.
        long result = -100L;
        String str = getString(key);
        if (str.length() > 0) {
            try {
                result = Long.parseLong(str);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void clear() {
        super.clear();
        System.gc();
    }

    @Override
    public final ContentValues toContentValues() {
        // Only top-level String values are copied, and nested nodes, lists and other types are
        // dropped. When none qualify, the method returns null rather than an empty ContentValues.
        ContentValues contentValues = new ContentValues();
        Iterator entryIterator = entries();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            Object entryValue = entry.getValue();
            if ((entryValue instanceof String)) {
                contentValues.put((String) entry.getKey(), (String) entryValue);
            }
        }
        return contentValues.size() > 0 ? contentValues : null;
    }

    @Override
    public final boolean hasKey(String key) {
        return super.containsKey(key);
    }

    @Override
    public final void removeKey(String key) {
        super.remove(key);
    }

    @Override
    public Object put(Object key, Object value) {
        // A non-String key throws ClassCastException here. The return value is this map, not the
        // previous value as with HashMap.put.
        return put2((String) key, value);
    }
}
