/*
 * Title bar view inflated from top_status_bar with a left button, a right button and single-line
 * ellipsized center text. The constructor reads left, center and right texts from styled
 * attributes at indexes 0 to 2 and applies each one that is set; owners such as MusicCatalogPart
 * later set texts and listeners through the setter methods. The center text is resized from the
 * window width every time it is set.
 */
package com.dalnolio.music.ui.components;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ResourceIds;

public class TopStatusBar extends Part {

	private Button leftButton = null;
	private TextView centerText = null;
	private TextView centerUpText = null;
	private TextView centerDownText = null;
	private ProgressBar progressBar = null;
	private Button rightButton = null;

	/**
	 * Texts read from the XML attributes, kept after the constructor has applied them.
	 */
	private String leftButtonText = null;
	private String centerTextValue = null;
	private String rightButtonText = null;
	private RelativeLayout topBar = null;

	private String[] buttonTexts = null;

	private int mode = 1;
	private int flags = 0;
	private MarkerInterface marker = null;

	//根据屏幕宽度设置中间文字宽度
	public final void fitCenterTextWidth() {
		int centerTextWidth;
		// The context must be an Activity; any other context makes this cast fail.
		int windowWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth(); 
		// 190 pixels are taken off the window width, e.g. a 720-pixel display leaves 530 pixels
		// for the center text.
		centerTextWidth = windowWidth - 190;

		centerText.setWidth(centerTextWidth);
	}
	
        //设置返回按钮监听
        public final void setBackListener(View.OnClickListener backListener) { 
        	// Uses the localized back label; a null listener keeps whatever listener the button
        	// already had.
        	setLeftButton(getContext().getString(R.string.back),backListener);
        } 
	 
  
	//设置中间文字
        public final void setCenterText(String text) {
        	this.centerText.setText(text);
        	// Every call resets the size to 20 and recomputes the width, so the text looks the
        	// same however often it is set.
        	this.centerText.setTextSize(20);
        	this.centerText.setVisibility(View.VISIBLE);
        	fitCenterTextWidth();
        }
        
        //设置左侧按钮
        public final void setLeftButton(String text,View.OnClickListener listener) {
        	// A null text throws at once rather than blanking the button; a null listener leaves
        	// the existing one in place.
        	if(text==null){
        		throw new NullPointerException();
        	}
        	this.leftButton.setVisibility(View.VISIBLE);
        	this.leftButton.setText(text);
        	if(listener!=null){
        		this.leftButton.setOnClickListener(listener);
        	}
        }
        
      //获取左侧按钮
        public final Button getLeftButton() {
        	return this.leftButton;
        }
        
        //设置右侧按钮
        public final void setRightButton(String text,View.OnClickListener listener) {
        	// Same rules as setLeftButton: null text throws and a null listener keeps the current
        	// one.
        	if(text==null){
        		throw new NullPointerException();
        	}
        	this.rightButton.setVisibility(View.VISIBLE);
        	this.rightButton.setText(text);
        	if(listener!=null){
        		this.rightButton.setOnClickListener(listener);
        	}
        }
        
        //获取右侧按钮
        public final Button getRightButton() {
        	return this.rightButton;
        }

	public TopStatusBar(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet, R.layout.top_status_bar);
		topBar = (RelativeLayout) this.findViewByIdCompat(R.id.topBar);
		leftButton = (Button) this.findViewByIdCompat(R.id.top_left_button);
		rightButton = (Button) findViewByIdCompat(R.id.top_right_button);
		centerText = (TextView) findViewByIdCompat(R.id.top_center_text);
		centerUpText = (TextView) findViewByIdCompat(R.id.top_center_up_text);
		centerDownText = (TextView) findViewByIdCompat(R.id.top_center_down_text);
		progressBar = (ProgressBar) findViewByIdCompat(R.id.top_progress);
		// Set before any attribute text is applied, so a long title from XML is cut with an
		// ellipsis at the end.
		centerText.setEllipsize(TextUtils.TruncateAt.END);
		centerText.setSingleLine(true);
		// Indexes 0, 1 and 2 are read below as left, center and right text, so the order of
		// topStatusBarAttrs must match.
		final TypedArray attributes = context.obtainStyledAttributes(attributeSet, ResourceIds.topStatusBarAttrs);
		if (null == attributes) {
			return;
		}
		leftButtonText = attributes.getString(0);
		if (null != leftButtonText) {
			// No listener from XML; callers attach one later through setLeftButton or
			// setBackListener.
			this.setLeftButton(leftButtonText, null);
		}
		centerTextValue = attributes.getString(1);
		if (null != centerTextValue) {

			// This runs fitCenterTextWidth, so the bar needs an Activity context whenever center
			// text comes from XML.
			this.setCenterText(centerTextValue);

		}
		rightButtonText = attributes.getString(2);
		if (null != rightButtonText) {

			this.setRightButton(rightButtonText, null);
		}
		// Returns the TypedArray to the system; it must not be read after this call.
		attributes.recycle();
	}
}
