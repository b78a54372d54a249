/*
 * Maps three search buttons to a Srchby value and posts it to SearchBoxPart's handler: all gives
 * "", song gives "1" and author gives "2". The SearchHandler then reads the keyword and runs the
 * search.
 */
package com.dalnolio.music.ui;

import android.os.Message;
import android.view.View;

import com.dalnolio.music.R;

final class SearchTypeClickListener implements View.OnClickListener {
    private SearchBoxPart searchPart;

    SearchTypeClickListener(SearchBoxPart searchBoxPart) {
        this.searchPart = searchBoxPart;
    }

    @Override
    public final void onClick(View v) {
        Message msg = this.searchPart.handler.obtainMessage();
        switch (v.getId()) {
            case R.id.btn_search_all:
                msg.obj = "";
                msg.sendToTarget();
                return;
            case R.id.btn_search_song:
                msg.obj = "1";
                msg.sendToTarget();
                return;
            case R.id.btn_search_author:
                msg.obj = "2";
                msg.sendToTarget();
                return;
            // Any other view id leaves the obtained message unsent.
            default:
                return;
        }
    }
}
