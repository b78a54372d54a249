/*
 * Supplies row views and is told through onDataChanged about the items on screen when
 * ImageListView stops scrolling.
 */
package com.welderen.softclient.engine.util.view;

import android.view.LayoutInflater;
import android.view.View;

public interface ViewProvider {
    void onDataChanged(Object item);

    View getView(int position, View convertView, LayoutInflater inflater, Object item);
}
