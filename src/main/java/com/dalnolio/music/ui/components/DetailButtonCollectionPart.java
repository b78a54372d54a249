/*
 * Horizontal row of buttons that passes every click straight to the listener given through
 * setOnClickListener, without tracking a selected button.
 */
package com.dalnolio.music.ui.components;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.welderen.softclient.engine.util.view.Part;

public class DetailButtonCollectionPart extends Part implements View.OnClickListener {

	private com.welderen.softclient.engine.util.view.MyButton selectedButton=null;
	private OnClickListener clickListener=null;
	private Handler handler=new DetailChildClickHandler(this);
	
	public DetailButtonCollectionPart(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		setOrientation(HORIZONTAL);
	}
	
	@Override
	public void onClick(View view){
		// A click that arrives before setOnClickListener finds no listener to call.
		clickListener.onClick(view);
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener){
		clickListener=listener;
	}
	

}
