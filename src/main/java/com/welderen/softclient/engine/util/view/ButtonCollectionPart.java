/*
 * A horizontal single-selection row of buttons: registerButtons routes each child's clicks here,
 * and onClick deselects any previously selected MyButton, selects the clicked one and forwards the
 * click to the listener given to setOnClickListener. selectButtonDelayed takes the same path after
 * 100 ms through ClickTask and ClickHandler, so the selection runs on the thread that built this
 * part.
 */
package com.welderen.softclient.engine.util.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Timer;

public class ButtonCollectionPart extends Part implements View.OnClickListener{

	private MyButton selectedButton = null;
	private OnClickListener clickListener = null;

    Handler handler = new ClickHandler(this);



	public ButtonCollectionPart(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	
	
	public final void registerButtons() {
		MyButton selectedSubChild = null;
		for (int i = this.getChildCount() - 1; i >= 0; i--) {
			// Every child must be a MyButton, or this cast throws ClassCastException.
			selectedSubChild = (MyButton) this.getChildAt(i);
			if (selectedSubChild != null) {
				selectedSubChild.setOnClickListener(this);
			}
		}
	}



    // Clicks the button with the given id after a short delay, on the UI thread.
    public final void selectButtonDelayed(int defaultSelectedButtonId) {
        Timer timer = new Timer();
        timer.schedule(new ClickTask(this, defaultSelectedButtonId, timer), 100L);
    }

	
	@Override
	public void onClick(View v) {
		// Clicking the button that is already selected does nothing, so the listener is not called
		// again.
		if(selectedButton==null||!v.equals(selectedButton)){
			if(v==null){
				throw new NullPointerException(" ButtonCollection.setSelect(View v) Parameters do not match !!!"); 
			}
			if(selectedButton!=null&&!v.equals(selectedButton)){
				selectedButton.deselect();
			}
			selectedButton=null;
			MyButton temp = (MyButton)v;
			temp.select();
			selectedButton = temp;
		
			// setOnClickListener must have been called before the first click that changes the
			// selection, because clickListener is used here without a check.
			clickListener.onClick(v);
		}
	}


	@Override
	public void setOnClickListener(OnClickListener listener) {
		clickListener=listener;
	}
}
