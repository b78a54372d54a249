/*
 * Switches the download screen between two tabs. The downloading button sets currentTab to "1" and
 * shows a new DownloadListPart. The downloaded button sets it to "2" and shows a new MvListPage.
 * Each view is built on owner.body and placed into it, and clicks from any other view change
 * nothing.
 */
package com.dalnolio.music.ui;

import android.view.View;

import com.dalnolio.music.R;

final class DownloadTabClickListener implements View.OnClickListener {

	DownloadTabClickListener(DownloadPart downloadpart) {
		owner = downloadpart;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.btn_downloading) {
			owner.currentTab="1";
			owner.bodyList=new DownloadListPart(owner.body);
			owner.body.replaceContent(owner.bodyList);
			return;
		} else {
			if (view.getId() == R.id.btn_downloaded) {
				owner.currentTab="2";
				owner.pageState=new MvListPage(owner.body);
				owner.body.replaceContent(owner.pageState);
			}
			return;
		}
	}

	private DownloadPart owner;
}
