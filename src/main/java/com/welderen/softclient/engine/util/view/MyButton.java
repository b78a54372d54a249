/*
 * A Button with two backgrounds: select and deselect switch between them, and ButtonCollectionPart
 * calls them to mark the chosen button. setNormalBackground also applies its drawable at once,
 * while setSelectedBackground only stores its drawable, which then shows on the next select.
 */
package com.welderen.softclient.engine.util.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class MyButton extends Button {
	private Drawable selectedBackground=null;
	private Drawable normalBackground=null;

	public MyButton(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public final void select(){
		// If setSelectedBackground was never called, this sets a null background.
		this.setBackgroundDrawable(this.selectedBackground);
	}
	public final void deselect(){
		this.setBackgroundDrawable(this.normalBackground);
	}
    public final void setNormalBackground(int res) {
        this.normalBackground = this.getContext().getResources().getDrawable(res);
        this.setBackgroundDrawable(this.normalBackground);
    }

    public final void setSelectedBackground(int res) {
        this.selectedBackground = this.getContext().getResources().getDrawable(res);
    }

}
