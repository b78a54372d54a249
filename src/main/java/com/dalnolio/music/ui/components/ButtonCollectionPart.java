/*
 * Row of buttons that tracks one selected child and forwards a click to a single listener only
 * when the click picks a different child from the one already selected.
 */
package com.dalnolio.music.ui.components;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.welderen.softclient.engine.util.view.Part;

public class ButtonCollectionPart extends Part implements View.OnClickListener {

	private MyButton selectedButton=null;
	private View.OnClickListener clickListener=null;
	private Handler handler=new ChildClickHandler(this);
	
	public ButtonCollectionPart(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		setOrientation(HORIZONTAL);
	}
	/**
	 * 保留上一次的操作,将本次选中的view的背景,转换为选中时的状态
	 */
	public final void selectView(View view){
		if(view==null) 
			throw new NullPointerException(" ButtonCollection.setSelect(View v) Parameters do not match !!!");
		
		// The previous button switches to its selected drawable and the new one shows its normal
		// drawable. The view must be a MyButton or the cast throws.
		if(selectedButton !=null && !view.equals(selectedButton)){
			selectedButton.showSelected();
		}
		
		selectedButton=null;
		MyButton b=(MyButton)view;
		b.showNormal();
		selectedButton=b;
	}
	
	@Override
	public void onClick(View view){
		//if there is no changed, do nothing;
		if(selectedButton ==null || !view.equals(selectedButton)){ 
			selectView(view);
			clickListener.onClick(view);
		}
	}
	
	/**
	 * The listener is stored rather than passed to super, so it only hears forwarded child clicks.
	 * It must be set before the first click.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener){
		clickListener=listener;
	}
	

}
