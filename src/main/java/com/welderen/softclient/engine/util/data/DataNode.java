/*
 * Contract for the tree nodes behind DataMap and DataList: a string-keyed map with its own value,
 * access to its own level, and typed getters whose lookup rules the implementation defines.
 */
package com.welderen.softclient.engine.util.data;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;

import java.util.Iterator;

public interface DataNode {
    DataNode put2(String key, Object value);

    Object getValue();

    Object findValue(String key);

    void setValue(Object value);

    Object getDirect(String key);

    Iterator entries();

    int count();

    int getInt(String key);

    void clear();

    ContentValues toContentValues();

    String getString(String key);

    Drawable getDrawable(String key);

    DataNode getMap(String key);

    DataList getList(String key);

    boolean hasKey(String key);

    void removeKey(String key);
}
