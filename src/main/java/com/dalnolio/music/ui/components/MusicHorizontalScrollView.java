/*
 * Horizontal scroller that shows or hides left and right arrow images as its position changes, and
 * can jump to a page given a page count. setViewWidth supplies the visible width, and both arrows
 * must be set before the first computeScroll.
 */
package com.dalnolio.music.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class MusicHorizontalScrollView extends HorizontalScrollView {
	private int scrollOffset ;
	private int scrollRange;
	private int viewWidth;
	ImageView leftArrow;
	ImageView rightArrow;
	
	public MusicHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final void setViewWidth(int width)
	{
		viewWidth = width;
		scrollOffset = computeHorizontalScrollOffset();
		scrollRange = computeHorizontalScrollRange();
	}
	public final void scrollToPage(int whichScreen,int screenCount){
		if(whichScreen>=0&&whichScreen<screenCount){
			// The page width is scrollRange/screenCount in integer division, and the target is
			// measured from the last sampled offset. With range 900, 3 screens, offset 0 and page
			// 2 it scrolls to 300, while page 0 gives -300.
			scrollTo(scrollOffset+(scrollRange/screenCount)*whichScreen-scrollRange/screenCount, 0);
		}
	}
	public final void setLeftArrow(ImageView leftArrow)
	{
		this.leftArrow = leftArrow;
	}
	
	public final void setRightArrow(ImageView rightArrow)
	{
		this.rightArrow = rightArrow;
	}
	
	@Override
	public void computeScroll() {
		scrollOffset =  computeHorizontalScrollOffset();
		scrollRange = computeHorizontalScrollRange();
		if(scrollRange <= viewWidth)
		{
			leftArrow.setVisibility(View.INVISIBLE);
			rightArrow.setVisibility(View.INVISIBLE);
		}
		else
		{
			if(scrollOffset == 0)
			{
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
			}
			//都可以
			if((scrollOffset > 0) & (scrollOffset < scrollRange - viewWidth + 8))
			{
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.VISIBLE);
			}
			// This check runs last, so near the end it overrides the both-visible state set just
			// above.
			if(scrollOffset >= scrollRange - viewWidth - 8)
			{
				leftArrow.setVisibility(View.VISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);
			}
		}
		super.computeScroll();
	}
}
