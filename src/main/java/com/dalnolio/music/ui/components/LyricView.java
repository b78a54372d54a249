/*
 * Draws time-tagged lyrics as a column centered in the view, with the current line highlighted.
 * load parses a lyric file into time tags and lines and builds the two paints. getLineTime maps a
 * playback time to a line index, stored in currentLine, and to a tag time. onDraw then draws that
 * line at the vertical center, with its neighbours above and below at lineSpacing steps. reset
 * drops the parsed data, so nothing is drawn until the next load.
 */
package com.dalnolio.music.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalnolio.music.R;
import com.dalnolio.music.lyrics.LyricTimeTag;
import com.dalnolio.music.lyrics.Lyrics;

import java.util.List;

public class LyricView extends TextView {
	private Paint normalPaint;
	private float centerX;
	private float centerY;
	private String lyricPath;
	private Lyrics parser=null;
	@SuppressWarnings("unused")
	private String sampleText="test";
	private int viewHeight;
	private int currentLine=0;
	private List timeTags=null;
	private List texts=null;
	private String currentText="Empty";
	private float lineSpacing=0;
	private long currentTime;
	private Paint highlightPaint;
	private Context context;
	public LyricView(Context context, AttributeSet attrsSet) {
		super(context, attrsSet);
		this.context=context;
	}
	public LyricView(Context context, AttributeSet attrSet, int defStyle){
		super(context, attrSet, defStyle);
		this.context=context;
	}
	/**
	 * Returns the time of the latest tag not after the given milliseconds, or -1 when no lyric is
	 * loaded or no line matches. For tags at 0, 5000 and 12000 and a time of 7000 ms it returns
	 * 5000. If the first tag is later than the given time, the loop never runs and the previous
	 * currentTime is returned.
	 */
	public final long getLineTime(long milliseconds){
		if(parser==null) return -1;
		currentLine=parser.getLineIndex(milliseconds);
		//if not find lyric for current millisconds, return now
		if(currentLine==-1){
			currentLine=0;
			return -1;
		}
		
		// the time of the last tag reached: a line with several tags has several times
		for(int i=0;i<timeTags.size()&&((LyricTimeTag)timeTags.get(i)).getTimeMillis()<=milliseconds;i++){
			currentTime=((LyricTimeTag)timeTags.get(i)).getTimeMillis();
		}
		return currentTime;
	}
	public final void reset(){
		// The redraw is only scheduled, so it runs after the fields below are cleared and draws no
		// lyrics.
		invalidate();
		lyricPath=null;
		parser=null;
		timeTags=null;
		currentLine=0;
		texts=null;
	}
	/**
	 * load lyric and prepare the paints used to draw it
	 * @param lyricFilePath
	 */
	public final void load(String lyricFilePath){
		this.lyricPath=lyricFilePath;
		this.setFocusable(true);  
		//parse lyric file and prepare time tags
		float fontSize=context.getResources().getDimension(R.dimen.lyric_size);
		lineSpacing=context.getResources().getDimension(R.dimen.lyric_space);
		parser=new Lyrics(lyricPath);
		// timeTags holds the time tags in time order, texts the lyric lines; a tag's index names its
		// line.
		timeTags=parser.timeTags;
		texts=parser.lines;
		
		normalPaint = new Paint();
		normalPaint.setAntiAlias(true);  
		normalPaint.setTextSize(fontSize);  
		normalPaint.setColor(Color.WHITE);  
		normalPaint.setTypeface(Typeface.SERIF); 
		
		highlightPaint=new Paint();  
		highlightPaint.setAntiAlias(true);  
		highlightPaint.setColor(0xFF4473A0);  
		// The highlighted line is drawn 2.5 pixels larger than the other lines.
		highlightPaint.setTextSize(fontSize+2.5f);  
		highlightPaint.setTypeface(Typeface.SANS_SERIF); 
	}
	/**
	 * reset currentLine to 0 and redraw
	 */
	public final void resetPosition(){
		currentLine=0;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// This check also keeps the paints, which are created only in load, from being used before
		// load.
		if(parser==null||parser.lines.size()==0)return;
		
        canvas.drawColor(0x0EFEFFFF);
        
        normalPaint.setTextAlign(Align.CENTER);
        float lineWidth=highlightPaint.measureText((String)texts.get(currentLine));
        highlightPaint.setShader(new LinearGradient(0, 0, lineWidth, 0, Color.YELLOW, Color.RED, Shader.TileMode.CLAMP)); 
        highlightPaint.setTextAlign(Align.CENTER);
        
        canvas.drawText((String)texts.get(currentLine), centerX, centerY, highlightPaint);
		currentText=(String)texts.get(currentLine);
		
		float y=centerY;
	   	// With centerY 200 and spacing 40, earlier lines land at 160, 120, 80, 40 and 0, and the
	   	// loop stops once y would drop below zero. The loop below stops once y passes viewHeight.
	   	for(int i=currentLine-1;i>=0;i--){
	   		y-=lineSpacing;
	   		if(y<0)break;
	   		canvas.drawText((String)texts.get(i), centerX, y, normalPaint);
	   	}
	   	
	   	y=centerY;
	   	for(int i=currentLine+1;i<texts.size();i++){
	   		y+=lineSpacing;
	   		if(y>this.viewHeight)break;
	   		canvas.drawText((String)texts.get(i), centerX, y, normalPaint);
	   	}
	    
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Stored for onDraw, which centers every line horizontally and puts the current line at
		// the vertical middle.
		centerX = w * 0.5f;  //set centerX
		this.viewHeight=h;
		centerY = h * 0.5f;  //set centerY
	}
	
}
