/*
 * Part shown in place of content while a request runs. The public constructor ignores its byte
 * argument and delegates to the private one.
 */
package com.dalnolio.music.ui.components;

import android.content.Context;

import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

/**
 * 加载时显示的进度片段
 */
public final class ProgressPart extends Part {
	
	//构造函数，加载布局
	private ProgressPart(final Context context) {
		super(context);
		
		this.findViewByIdCompat(R.id.progress);
		this.findViewByIdCompat(R.id.progress_text);
	}
	
	public ProgressPart(Context context, byte marker) {
		this(context);
	}
}
