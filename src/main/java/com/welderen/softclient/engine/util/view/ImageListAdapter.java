package com.welderen.softclient.engine.util.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of an ImageListView: rows come from the owner's ViewProvider. While the list is idle,
 * each row it builds is also handed to onDataChanged, so the first screen requests its images.
 */
final class ImageListAdapter extends BaseAdapter {
    private final ImageListView owner;

    ImageListAdapter(ImageListView owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.items.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = owner.items.get(position);
        if (!owner.scrolling) {
            owner.viewProvider.onDataChanged(item);
        }
        return owner.viewProvider.getView(position, convertView, owner.inflater, item);
    }
}
