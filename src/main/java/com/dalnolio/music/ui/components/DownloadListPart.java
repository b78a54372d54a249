/*
 * Base for download list screens whose subclasses reload through loadData. Construction clears
 * DrawableCache, requests garbage collection and creates a ServiceBindingHelper. The image load
 * service is unbound when the window becomes GONE and bound for any other visibility, including
 * INVISIBLE.
 */
package com.dalnolio.music.ui.components;

import android.view.View;

import com.welderen.softclient.engine.util.http.DrawableCache;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.server.ServiceConnector;

public abstract class DownloadListPart extends Part {

	public abstract void loadData();
	
	private ServiceConnector loader = null;

	public DownloadListPart(Part basePart) {
		super(basePart, R.layout.download_list);
		DrawableCache.clear();
		System.gc();
		this.loader = new ServiceBindingHelper(this, getContext());
	}
	
	@Override
	public void onWindowVisibilityChanged(int visibility) {
		if(visibility == View.GONE) {
			loader.unbind();
		} else {
			loader.bind();
		}
	}
	
}
