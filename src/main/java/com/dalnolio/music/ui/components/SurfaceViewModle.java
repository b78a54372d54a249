/*
 * Video surface that wraps an Android MediaPlayer. A data path and listeners are stored through
 * setters. openVideo runs only once both a path and a surface holder are present; it pauses the
 * system music player by broadcast, replaces any previous player and prepares the new one
 * asynchronously on the surface. start, pause, seekTo and getDuration act on the current player
 * and fall back to defaults when there is none. onMeasure shrinks one side so the view keeps the
 * video's aspect ratio.
 */
package com.dalnolio.music.ui.components;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class SurfaceViewModle extends SurfaceView {
	private String dataPath;

	private int duration;
	/**
	 * Public so callers can set it directly; like the other listeners, it is copied onto a player
	 * only when openVideo creates one.
	 */
	public android.media.MediaPlayer.OnCompletionListener completionListener;
	
	private String logTag="VideoModle";
	int videoWidth;
	int videoHeight;
	private Context context;
	private int seekPosition;
	SurfaceHolder surfaceHolder = null;
	public android.media.MediaPlayer mediaPlayer = null;
	private android.media.MediaPlayer.OnPreparedListener preparedListener;
	private AudioManager audioManager=null;
	private android.media.MediaPlayer.OnVideoSizeChangedListener videoSizeListener=new VideoSizeListener(this);
	private android.media.MediaPlayer.OnErrorListener errorListener;
	private int bufferedPosition;
	private android.media.MediaPlayer.OnSeekCompleteListener seekCompleteListener;
	private android.media.MediaPlayer.OnBufferingUpdateListener bufferingListener;
	
	private SurfaceHolder.Callback surfaceCallback=new SurfaceCallback(this);
	
	
	public SurfaceViewModle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context=context;
		initView();
	}

	public SurfaceViewModle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initView();
	}
    
	private void initView() {
    	videoWidth = 0;
    	videoHeight = 0;
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        audioManager=(AudioManager)this.getContext().getSystemService(Context.AUDIO_SERVICE);
    }
	
	final void openVideo(){
		// Returning here keeps the stored path, so a later call can open it once the surface
		// exists.
		if (dataPath == null || surfaceHolder == null) {
			// not ready for playback yet
			return;
		}

		// ask the system music player to pause
		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "pause");
		context.sendBroadcast(i);

		// The old player is released first, so a new path replaces it instead of running beside
		// it.
		release();
		try {
			mediaPlayer = new android.media.MediaPlayer();
		
			mediaPlayer.setOnPreparedListener(preparedListener);
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
			// Reset so getDuration asks the new player rather than returning the old length.
			duration = -1;
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setOnErrorListener(errorListener);
			mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
			mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
			mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
			bufferedPosition = 0;
			mediaPlayer.setDataSource(dataPath);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// Preparation finishes later through preparedListener; under MediaPlayer's state
			// rules, start should wait for that callback.
			mediaPlayer.prepareAsync();
		} catch (IOException ex) {
			Log.i(logTag, "Unable to open content: " + dataPath, ex);
			// The error listener must be set before opening, since it is called unchecked, and the
			// failed player stays in mediaPlayer.
			errorListener.onError(mediaPlayer, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (IllegalArgumentException ex) {

			Log.i(logTag, "Unable to open content: " + dataPath, ex);
			errorListener.onError(mediaPlayer,android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} 
	
	}
	final private boolean hasPlayer(){
		return mediaPlayer!=null;
		
	}
	/*
	 * release the media player in any state
	 */
	public final void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	public final void seekTo(int position) {
		System.out.println("seek to:"+position);
		if(this.hasPlayer()){
			mediaPlayer.seekTo(position);
			System.out.println("seek to:"+position);
			seekPosition=0;
		}else{
			// Without a player the position is only stored. setVideoPath resets it to 0, so a
			// position saved before a new path is set is dropped.
			this.seekPosition=position;
		}
	}
	
	public final void setOnBufferingUpdateListener(android.media.MediaPlayer.OnBufferingUpdateListener bufferingListener){
		this.bufferingListener=bufferingListener;
	}
	public final void setOnErrorListener(android.media.MediaPlayer.OnErrorListener errorListener){
		this.errorListener=errorListener;
	}
	
	public final void setOnPreparedListener(android.media.MediaPlayer.OnPreparedListener preparedListener){
		this.preparedListener=preparedListener;
	}
	public final void setOnSeekCompleteListener(android.media.MediaPlayer.OnSeekCompleteListener seekCompleteListener){
		this.seekCompleteListener=seekCompleteListener;
	}

	public final void setVideoPath(String path) {
		dataPath = path;
		this.seekPosition = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	public final void start() {
		System.out.println("start.................");
		if (hasPlayer()) {
			System.out.println("start.................00");
			mediaPlayer.start();
		}
	}
	
	public final void pause() {
		if (hasPlayer() ){
			if(mediaPlayer.isPlaying()){
			mediaPlayer.pause();
		}
		}
	}
	
	/**
	 * Caches the first positive length: a player reporting 215000 ms is asked once, while 0 or a
	 * negative value is queried again on every call. Without a player the method returns -1.
	 */
	public final int getDuration() {
		if (hasPlayer()) {
			if (duration > 0) {
				return duration;
			}
			duration = mediaPlayer.getDuration();
			return duration;
		}
		duration = -1;
		return duration;
	}
	

	public final int getCurrentPosition() {
		if (hasPlayer()) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}
	
	public final boolean isPlaying() {
		return hasPlayer() && mediaPlayer.isPlaying();
	}
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		if (videoWidth > 0 && videoHeight > 0) {
			
			// Compares aspect ratios by cross-multiplying instead of dividing. For a 640x360 video
			// in 1080x1920, 640*1920 exceeds 1080*360, so the height becomes 1080*360/640 = 607
			// and the width stays 1080.
			if (videoWidth * height  > width * videoHeight ) {
				// image too tall, correcting
				height = width * videoHeight / videoWidth;
			} else if (videoWidth * height  < width * videoHeight ) {
				// image too wide, correcting
				width = height * videoWidth / videoHeight;
			}
		}
		setMeasuredDimension(width, height);
	}

}
