/*
 * Footer view showing a centred spinner beside a loading message.
 */
package com.dalnolio.music.ui.components;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnolio.music.R;

//CatalogListPart和ContentListPart中使用
public final class LoadingView extends LinearLayout{

	//进度条的内边距
	private final int paddingLeft = 0;
	private final int paddingTop = 0;
	/**
	 * The right padding keeps a 15 pixel gap between the spinner and the text.
	 */
	private final int paddingRight = 15;
	private final int paddingBottom = 0;

	private ProgressBar progressBar;
	private Context context;
	//构造方法
	public LoadingView(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Each call builds and adds a new inner row, so calling it twice would show the spinner and
	 * text twice; both list parts call it once, right after construction.
	 */
	public final void showLoading() {
		
		final LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		
		progressBar = new ProgressBar(context);
		progressBar.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		ll.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		TextView textView = new TextView(context);
		textView.setText(context.getString(R.string.data_loading));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		ll.addView(textView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		ll.setGravity(Gravity.CENTER);
		this.addView(ll, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.setGravity(Gravity.CENTER);
	}
}
