/*
 * Builds rows for the downloaded list with the view-holder pattern, keeping a DownloadedItemHolder
 * as the row's tag and in the owner's adapter field. Each row shows the cached thumbnail or a
 * default image, the title, the size text, and a percent bar computed from the record, which must
 * be a DownloadTask. The delete button gets a DeleteConfirmClickListener for that record. On data
 * change, only the thumbnail URL is passed to ImageLoadService.requestImage.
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

final class DownloadedItemViewFactory implements ViewProvider {
	
	final MvListPage owner;
	
	DownloadedItemViewFactory(MvListPage owner){
		this.owner = owner;
	}

	@Override
	public final View getView(final int index, View convertView, 
			final LayoutInflater layoutInflater,final Object data) {
		View v = null;
		
		final DataNode record = (DataNode) data;
		// Inflates and wires a new DownloadedItemHolder only for fresh views. Recycled views return it
		// through the tag.
		if (convertView == null) {
			v = layoutInflater.inflate(R.layout.downloaded_part, null);
			owner.adapter = new DownloadedItemHolder(owner);
			owner.adapter.image = (ImageView) v.findViewById(R.id.iv_image);
			owner.adapter.title = (TextView) v.findViewById(R.id.txt_title);
			owner.adapter.size = (TextView) v.findViewById(R.id.txt_size);
			owner.adapter.percent = (TextView) v.findViewById(R.id.txt_percent);

			owner.adapter.progressBar = (ProgressBar) v
					.findViewById(R.id.progressBar);
			owner.adapter.playButton = (Button) v.findViewById(R.id.btn_play);
			owner.adapter.deleteButton = (Button) v.findViewById(R.id.btn_delete);


			v.setTag(owner.adapter);
		} else {
			v = convertView;
			owner.adapter = (DownloadedItemHolder) v.getTag();
		}
		
		String imgUrl = record.getString("ImgUrl");

		Drawable photo = DrawableCache.get(imgUrl);
		
		// A cache miss falls back to defaultheadimg; no image is fetched here.
		owner.adapter.image.setImageDrawable(photo != null ? DrawableCache
				.get(imgUrl) : owner.getResources().getDrawable(R.drawable.defaultheadimg));

		
		DownloadTask dt = (DownloadTask) record;
		long max = dt.getSize();
		long value = dt.getDownloadedSize();
		
		
		owner.adapter.title.setText(record.getString("Title"));		
		owner.adapter.size.setText("内容大小:"+dt.getSizeText());
		
		// Progress is a whole percent. For example, 30 of 120 bytes gives 3000/120 = 25. A size of
		// zero or less gives 0, negative results become 0 and values above 100 are clamped, so the
		// bar, whose max is 100, stays in range.
		long temp = max > 0 ? (value*100)/max : 0;
		int progress = temp > 0 ? (int) (temp > 100 ? 100 : temp) : 0;
		
		owner.adapter.progressBar.setMax(100);
		owner.adapter.progressBar.setProgress(progress);	
		owner.adapter.percent.setText(progress + "% ");
		
		// A new listener is set on every bind, so a recycled row's delete button acts on its
		// current record.
		owner.adapter.deleteButton.setOnClickListener(new DeleteConfirmClickListener(this,record));
				
		return v;
	}

	@Override
	public final void onDataChanged(Object data) {
		final DataNode record = (DataNode) data;
		
		String imgUrl = record.getString("ImgUrl");
		
		ImageLoadService.requestImage(imgUrl);
	}
}
