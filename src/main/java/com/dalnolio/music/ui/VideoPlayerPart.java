/*
 * Lays out the video player screen and stores its control widgets and surface view in the shared
 * NewVideoPlayerActivity. The constructor chooses the portrait or landscape control set by
 * comparing screen width and height, then wires that set's play, seek, forward and back widgets to
 * listeners bound to this part. Seeking and skipping start out disabled. It then attaches the
 * surface listeners and either opens a local file built from Local_Path and Name, or, for network
 * play, sends empty message 4 to the activity's controlHandler. The remaining methods switch the
 * control states for pausing, resuming and loading.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.SurfaceViewModle;

final class VideoPlayerPart extends Part {
	/**
	 * Receives the control widgets and surfaceView that this part looks up, so other holders of
	 * the activity reach them there.
	 */
	final NewVideoPlayerActivity activity;
	TextView tipsText;
    DataNode info = null;
    /**
     * Full path of the local file, or the last PlayUrl set by playUrl; null for a network item
     * until then.
     */
    String localPath = null;
    /**
     * Video player
     * @param activity
     * @param parent
     * @param obj
     */

    public VideoPlayerPart(NewVideoPlayerActivity activity,Part parent,DataNode obj) {
        // Inflates video_player_l, which holds both control sets; only the set matching the
        // orientation gets listeners.
        super(parent, R.layout.video_player_l);
        this.activity = activity;
        this.info = obj;
        this.activity.positionView = (TextView) findViewByIdCompat(R.id.percent);
        this.activity.positionView.setVisibility(View.VISIBLE);
		//获取播放控制块
        this.activity.portraitControls = (LinearLayout) findViewByIdCompat(R.id.controlview);
        this.activity.landscapeControls = (LinearLayout) findViewByIdCompat(R.id.controlview_l);        	        
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.activity.landscapeControls.getLayoutParams();
        // The landscape bar is as wide as the shorter screen side, e.g. 720 on a 720x1280 screen
        // in either orientation.
        layoutParams.width = this.activity.getWindowManager().getDefaultDisplay().getWidth() < this.activity.getWindowManager().getDefaultDisplay().getHeight() 
		                   ? this.activity.getWindowManager().getDefaultDisplay().getWidth() : this.activity.getWindowManager().getDefaultDisplay().getHeight();
        
        int sw=this.activity.getWindowManager().getDefaultDisplay().getWidth();
        int sh=this.activity.getWindowManager().getDefaultDisplay().getHeight();
       
        // A width no greater than the height counts as portrait, so a square screen takes this
        // branch.
        if(sw<=sh){
        	layoutParams.width = sw;
			ImageView p = (ImageView) this.findViewById(R.id.play);
			p.setOnClickListener(new PlayButtonClickListener(this));
			p.setEnabled(true);
            TextView s = (TextView) this.findViewById(R.id.starttime);
            this.activity.startTimeView = s;
            SeekBar b = (SeekBar) this.findViewById(R.id.progress);
            b.setOnSeekBarChangeListener(new ProgressSeekListener(this));
            TextView e = (TextView) this.findViewById(R.id.endtime);
			ImageView f = (ImageView) this.findViewById(R.id.foreward);
            f.setOnClickListener(new ForwardClickListener(this));
			ImageView ba = (ImageView) this.findViewById(R.id.back);
			ba.setOnClickListener(new PlayerSeekBackClickListener(this));
	        this.activity.progressBar = b;
	        this.activity.endTimeView = e;
	        this.activity.forwardButton = f;
	        this.activity.backButton = ba;
			//获取播放按钮控件
			this.activity.playButton = p;
			// The play button is usable at once, while seeking and skipping stay off until
			// resumePlayback or enablePlayback turns them on.
			this.activity.playButton.setEnabled(true);
	        this.activity.startTimeView = s;
	        this.activity.landscapeControls.setLayoutParams(layoutParams);
	        // In portrait the landscape bar is hidden; the other branch hides the portrait bar
	        // instead.
	        this.activity.landscapeControls.setVisibility(View.GONE);          		
			
			                    
        }else{
        	layoutParams.width = sh;
        	// In landscape the activity goes fullscreen, hides its top status bar and records the
        	// orientation before the landscape widgets are bound.
        	this.activity.enterFullscreen();
        	this.activity.topStatusBar.setVisibility(View.GONE);
	    	NewVideoPlayerActivity.markLandscape(this.activity);
            this.activity.landscapeControls.setLayoutParams(layoutParams);
            
        	//获取播放按钮控件
			ImageView p = (ImageView) this.findViewById(R.id.play_l);
			p.setOnClickListener(new PlayButtonClickListener(this));
            TextView s = (TextView) this.findViewById(R.id.starttime_l);
            SeekBar b = (SeekBar) this.findViewById(R.id.progress_l);
            b.setOnSeekBarChangeListener(new ProgressSeekListener(this));
            TextView e = (TextView) this.findViewById(R.id.endtime_l);
			ImageView f = (ImageView) this.findViewById(R.id.foreward_l);
            f.setOnClickListener(new ForwardClickListener(this));
			ImageView ba = (ImageView) this.findViewById(R.id.back_l);
			ba.setOnClickListener(new PlayerSeekBackClickListener(this));
	        this.activity.progressBar = b;
	        this.activity.endTimeView = e;
	        this.activity.forwardButton = f;
	        this.activity.backButton = ba;
			//获取播放按钮控件
			this.activity.playButton = p;
			this.activity.playButton.setEnabled(true);
	        this.activity.startTimeView = s;
            this.activity.portraitControls.setVisibility(View.GONE); 
        }
        tipsText = (TextView) findViewByIdCompat(R.id.tips);
        tipsText.setText("节目等待中...");
                
        // Both branches have set progressBar, backButton and forwardButton by this point, so these
        // calls find them set.
        this.activity.progressBar.setEnabled(false);
        disableSkipButtons();
                
        // Initialize the surface
        initSurface();
        // Example: Local_Path /sdcard/video and Name a.mp4 give the path /sdcard/video/a.mp4.
        if(this.info.hasKey("Local_Path")) {//本地播放
        	String localPath = this.info.getString("Local_Path");
            String filename = this.info.getString("Name");
            this.localPath = localPath+"/"+filename;
            this.activity.surfaceView.setVideoPath(this.localPath);
            this.activity.surfaceView.requestFocus();
            // The percent view made visible above is hidden again for a local file.
            this.activity.positionView.setVisibility(View.GONE);
        }else{//网络播放
        	// The message is skipped when the activity has no controlHandler.
        	if(this.activity.controlHandler != null){
        		this.activity.controlHandler.sendEmptyMessage(4);
        	}
        }
    }    

	void playUrl(DataNode item) {
		// The play URL also replaces localPath.
		String url = this.localPath = item.getString("PlayUrl");
		this.activity.surfaceView.setVisibility(View.VISIBLE);
		this.activity.surfaceView.setVideoPath(url);
		this.activity.surfaceView.requestFocus();
	}

	void playPath(String path) {
		// Does nothing until initSurface has found a surface view.
		if (this.activity.surfaceView != null) {
			this.activity.surfaceView.setVideoPath(path);
			this.activity.surfaceView.requestFocus();
		}
	}

	/**
	 * Each call starts a new PlayerReleaseThread bound to this part.
	 */
	void startLoading() {
		new PlayerReleaseThread(this).start();
	}

	/**
	 * Resets the activity's finishing flag and looks up the surface view only when none is set. It
	 * then replaces each surface listener with a new one bound to this part, so calling it again
	 * rebinds them all.
	 */
	final void initSurface() {
		this.activity.finishing = false;
		if (this.activity.surfaceView == null) {
			this.activity.surfaceView = ((SurfaceViewModle) this
					.findViewById(R.id.surface_view));
		}

		this.activity.surfaceView.setOnTouchListener(new VideoTouchListener(this));

		this.activity.surfaceView.setOnPreparedListener(new VideoPreparedListener(this));
		// The completion listener is assigned as a field of the surface view, not through a
		// setter.
		this.activity.surfaceView.completionListener = new VideoCompletionListener(this);

		this.activity.surfaceView
				.setOnSeekCompleteListener(new VideoSeekCompleteListener(
						this));
		this.activity.surfaceView
				.setOnBufferingUpdateListener(new VideoBufferingListener(
						this));
		this.activity.surfaceView.setOnErrorListener(new PlayerErrorListener(
				this));
	}

	final void enableSkipButtons() {
		this.activity.backButton.setEnabled(true);
		this.activity.backButton.setImageResource(R.drawable.ic_media_previous);
		this.activity.forwardButton.setEnabled(true);
		this.activity.forwardButton.setImageResource(R.drawable.ic_media_next);
	}

	/**
	 * Pausing turns off seeking and skipping and removes any pending message 2, which
	 * resumePlayback sends, so none fires while paused.
	 */
	void pausePlayback() {
		this.activity.surfaceView.pause();
		this.activity.playButton.setEnabled(true);
		this.activity.playButton.setImageResource(R.drawable.ic_media_play);
		this.activity.progressBar.setEnabled(false);
		disableSkipButtons();
		this.activity.controlHandler.removeMessages(2);
	}

	/**
	 * The reverse of pausePlayback: starts the surface, hides the waiting tip, sends message 2,
	 * enables seeking and skipping and shows the pause icon.
	 */
	void resumePlayback() {
		this.activity.surfaceView.start();
		this.tipsText.setVisibility(View.GONE);
		this.activity.controlHandler.sendEmptyMessage(2);
		this.activity.progressBar.setEnabled(true);
		NewVideoPlayerActivity.markWasPlaying(this.activity);
		enableSkipButtons();
		this.activity.playButton.setEnabled(true);
		this.activity.playButton.setImageResource(R.drawable.ic_media_pause);
	}

	final void disableSkipButtons() {
		this.activity.backButton.setEnabled(false);
		this.activity.backButton
				.setImageResource(R.drawable.ic_media_previous_unable);
		this.activity.forwardButton.setEnabled(false);
		this.activity.forwardButton
				.setImageResource(R.drawable.ic_media_next_unable);
	}

	/**
	 * Disables the skip and play buttons and shows the disabled pause icon; enablePlayback undoes
	 * this.
	 */
	public final void createLayoutParams() {
		disableSkipButtons();
		this.activity.playButton.setEnabled(false);
		this.activity.playButton
				.setImageResource(R.drawable.ic_media_pause_unable);
	}

	/**
	 * Unlike resumePlayback, this neither starts the surface nor enables the progress bar.
	 */
	public final void enablePlayback() {
		enableSkipButtons();
		this.activity.playButton.setEnabled(true);
		this.activity.playButton
				.setImageResource(R.drawable.ic_media_pause);
	}
}
