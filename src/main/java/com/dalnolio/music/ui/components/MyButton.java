/*
 * Button that keeps a normal and a selected background drawable and switches between them on
 * request. Both drawables come from the two styled attributes in ResourceIds.myButtonAttrs, and
 * the button starts out showing the selected one.
 */
package com.dalnolio.music.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.dalnolio.music.ResourceIds;

public class MyButton extends Button {
	private Drawable normalDrawable = null;
	private Drawable selectedDrawable = null;

	public MyButton(Context context) {
		super(context);
	}

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray array = context.obtainStyledAttributes(attrs,
				ResourceIds.myButtonAttrs);

		if (array != null) {
			normalDrawable = array.getDrawable(0);
			selectedDrawable = array.getDrawable(1);
			array.recycle();
		}

		this.setBackgroundDrawable(selectedDrawable);
	}

	public final void showNormal() {
		this.setBackgroundDrawable(normalDrawable);
	}

	/**
	 * Only stores the drawable; unlike setSelectedDrawable, it leaves the current background as it
	 * is.
	 */
	public final void setNormalDrawable(int resId) {

		normalDrawable = this.getContext().getResources().getDrawable(resId);
	}

	public final void showSelected() {
		setBackgroundDrawable(selectedDrawable);
	}

	public final void setSelectedDrawable(int resId) {
		selectedDrawable = this.getContext().getResources().getDrawable(resId);
		setBackgroundDrawable(selectedDrawable);
	}

}
