package com.welderen.softclient.engine.util.data;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;

import java.util.Iterator;

public interface DataNode {
    DataNode put2(String paramString, Object paramObject);

    Object getValue2();

    Object findValue(String paramString);

    void setValue(Object paramObject);

    Object getDirect(String paramString);

    Iterator entries();

    int count();

    int getInt(String paramString);

    void clear();

    ContentValues toContentValues();

    String getString(String paramString);

    Drawable getDrawable(String paramString);

    DataNode getMap(String paramString);

    DataList getList(String paramString);

    boolean hasKey(String paramString);

    void removeKey(String paramString);
}
