/*
 * Part holding a single ImageView that fills it, centered, with a 2-pixel margin on each side, and
 * shows a given drawable or a default head image.
 */
package com.dalnolio.music.ui.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

public class RoundImageViewPart extends Part {

	private ImageView imageView=null;
	@SuppressWarnings("unused")
	private String label=null;
	private Drawable drawable=null;
	
	public RoundImageViewPart(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		
		imageView=new ImageView(getContext());
		
		this.setGravity(Gravity.CENTER);
		
		LinearLayout.LayoutParams layoutParams=
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.setMargins(2, 2, 2, 2);
		layoutParams.gravity=Gravity.CENTER;
		layoutParams.weight=1;

		addChildView(imageView, layoutParams); 
	}
	public final void setImage(Drawable drawable)
	{
		// A null drawable shows the defaultheadimg resource instead of clearing the image.
		if(drawable==null){
			imageView.setImageResource(R.drawable.defaultheadimg);
		}else{
			imageView.setImageDrawable(drawable);
		}	
	}
}
