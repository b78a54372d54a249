/*
 * Renders one download-list row for DownloadListPart from a record that is also a DownloadTask.
 * New rows inflate downloading_part and cache their views in a DownloadItemHolder stored as the
 * view tag; recycled rows reuse that holder. The holder in use is kept in owner.listAdapter, which
 * each call overwrites. Each bind sets the image, title, size text, a 0 to 100 progress value and
 * the download button icon by task state, then attaches fresh delete and download listeners.
 * onDataChanged requests the record's image from ImageLoadService.
 */
package com.dalnolio.music.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.download.DownloadTask;
import com.welderen.softclient.engine.util.http.DrawableCache;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;
import com.dalnolio.music.data.server.ImageLoadService;

final class DownloadItemViewFactory implements ViewProvider {
	final DownloadListPart owner;

	DownloadItemViewFactory(DownloadListPart oWner) {
		this.owner = oWner;
	}

	@Override
	public final View getView(int row, View convertView,
			LayoutInflater inflater, Object dataObject) {
		View view;
		DataNode record = (DataNode) dataObject;

		if (convertView == null) {
			// Inflate a new view.
			view = inflater.inflate(R.layout.downloading_part, null);

			// owner.listAdapter always points at the holder of the row being filled, replacing the
			// previous row's holder.
			owner.listAdapter = new DownloadItemHolder(owner);
			owner.listAdapter.image = (ImageView) view
					.findViewById(R.id.iv_image);
			owner.listAdapter.title = (TextView) view
					.findViewById(R.id.txt_title);
			owner.listAdapter.rate = (TextView) view.findViewById(R.id.txt_rate);
			owner.listAdapter.size = (TextView) view.findViewById(R.id.txt_size);
			owner.listAdapter.percent = (TextView) view
					.findViewById(R.id.txt_percent);
			owner.listAdapter.progressBar = (ProgressBar) view
					.findViewById(R.id.progressBar);
			owner.listAdapter.downloadButton = (Button) view
					.findViewById(R.id.btn_download);
			owner.listAdapter.deleteButton = (Button) view
					.findViewById(R.id.btn_delete);

			view.setTag(owner.listAdapter);
		} else {
			// Reuse a recycled view.
			view = convertView;
			owner.listAdapter = (DownloadItemHolder) view.getTag();
		}

		// Fill view content.
		String icon = record.getString("ImgUrl");
		// Only an already cached drawable is shown; otherwise the default head image is set.
		Drawable d = DrawableCache.get(icon);
		if (d != null) {
			owner.listAdapter.image.setImageDrawable(d);
		}else{
			owner.listAdapter.image.setImageDrawable(owner.getResources().getDrawable(R.drawable.defaultheadimg));
		}
		
		// The cast needs the list data to hold DownloadTask objects; any other DataNode throws
		// ClassCastException.
		DownloadTask task = (DownloadTask) record;
		long fileSize = task.getSize();
		long downloadedSize = task.getDownloadedSize();
		owner.listAdapter.title.setText(record.getString("Title"));
		owner.listAdapter.size.setText("内容大小:"+task.getSizeText());

		long percentValue;
		// Example: 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25%. An unknown
		// or zero size shows 0 instead of dividing by zero.
		if (fileSize > 0) {
			percentValue = downloadedSize * 100 / fileSize;
		} else {
			percentValue = 0;
		}
		int percent = 0;
		// Clamped to the range 0 to 100 in case the downloaded count exceeds the reported size.
		if (percentValue > 0) {
			percent = (int) (percentValue > 100 ? 100 : percentValue);
		}
		owner.listAdapter.progressBar.setMax(100);
		owner.listAdapter.progressBar.setProgress(percent);
		owner.listAdapter.percent.setText(percent+"% ");
		owner.listAdapter.rate.setVisibility(View.GONE);// 下载频率先隐藏
		
		// States 0 and 1 show the pause icon, and states 2 and 4 the download icon; any other
		// state keeps whatever icon the recycled view already had.
		if (task.getState() == 1 || task.getState() == 0) {
			owner.listAdapter.downloadButton.setBackgroundResource(R.drawable.paused);
		
		} else if (task.getState() == 2  || task.getState() == 4){
			owner.listAdapter.downloadButton.setBackgroundResource(R.drawable.download_icon);
		}
		
		// Listeners are replaced on every bind, so a recycled row acts on its current task rather
		// than the one it showed before.
		owner.listAdapter.deleteButton.setOnClickListener(new DeleteClickListener(
				this, task, record));
		owner.listAdapter.downloadButton
				.setOnClickListener(new DownloadClickListener(this, task));
		return view;
	}

	// method to inform of data change.
	@Override
	public final void onDataChanged(Object dataObject) {
		DataNode record = (DataNode) dataObject;
		ImageLoadService.requestImage(record.getString("ImgUrl"));
	}
}
