/*
 * A ListView that shows items through ImageListAdapter and a ViewProvider, and listens to its own
 * scrolling. setData stores the provider and items and installs a new adapter; notifyDataChanged
 * refreshes that adapter and does nothing before setData. When scrolling stops, the item of each
 * on-screen row is passed to the provider's onDataChanged.
 */
package com.welderen.softclient.engine.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

public class ImageListView extends ListView implements AbsListView.OnScrollListener {
    ViewProvider viewProvider = null;
    List items = null;
    boolean scrolling = false;
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	private BaseAdapter adapter;

    public ImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOnScrollListener(this);
    }

    public final void setData(ViewProvider provider, List items) {
        this.viewProvider = provider;
        this.items = items;
        adapter= new ImageListAdapter(this);
        super.setAdapter(adapter);
    }
    
    public final void notifyDataChanged(){
    	if(adapter!=null){
    		adapter.notifyDataSetChanged();
    	}
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int
            visibleItemCount, int totalItemCount) {

    }

    // Once scrolling stops, hands every visible item to the provider.
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // setData must have run first, since items and viewProvider are used here without a check.
        if (scrollState == SCROLL_STATE_IDLE) {
            this.scrolling = false;
            int index = view.getFirstVisiblePosition();
            int size = view.getChildCount();

            for (int i = 0; i < size; i++) {
                // Rows map to positions counted from the first visible one. For example, first 10
                // with 5 rows gives positions 10 to 14, and positions at or past items.size() are
                // skipped.
                int position = index + i;
                if (position < items.size()) {
                    viewProvider.onDataChanged(items.get(position));
                }
            }
        } else {
            this.scrolling = true;
        }
    }

}
