/*
 * Plays a video passed as a ContentHolder record, first pausing the audio service and releasing it
 * if the audio was an online stream. onCreate builds a VideoPlayerPart in the body Part. On
 * rotation, onConfigurationChanged swaps between the portrait and landscape control sets,
 * rebinding each widget to fresh listeners and copying the current time and progress across.
 * Control visibility runs through controlHandler: scheduleHide posts a delayed hide message and
 * showControls cancels it. onPause records the position and playing state and pauses. Every resume
 * after the first rebuilds the surface and replays the local path.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.server.MPlayerService;
import com.dalnolio.music.lyrics.LyricsManager;
import com.dalnolio.music.lyrics.ResponseMessage;
import com.dalnolio.music.ui.components.ContentHolder;
import com.dalnolio.music.ui.components.SurfaceViewModle;
import com.dalnolio.music.ui.components.TopStatusBar;

/**
 * Android Video Player
 *
 */
public class NewVideoPlayerActivity extends Activity {

	/**
	 * Static, so it is shared by all instances; here it keeps a layout swap from overlapping
	 * another holder of the lock.
	 */
	public static final Object lock = new Object();

    /**
     * Message codes for controlHandler; the hide code is posted and cancelled here, and the tick
     * and seek codes are dropped on pause and destroy.
     */
    private final int msgHideControls = 1;
    private final int msgTick = 2;
    private final int msgSeek = 3;
    private final int msgStop = 4;
    private final int msgBuffer = 5;

    int bufferPercent = 0;
    boolean landscape = false;

    /**
     * Position in milliseconds captured by onPause.
     */
    int savedPosition = 0;
    int duration = 0;
    boolean wasPlaying = true;
    boolean finishing = false;
    /**
     * Lets onResume skip the first call, which directly follows onCreate.
     */
    private boolean firstResume = true;

    TopStatusBar topStatusBar;
    SurfaceViewModle surfaceView;

    DataNode videoData;
    private Part bodyPart = null;
    Part playerPart = null;
    LinearLayout portraitControls = null;
    LinearLayout landscapeControls = null;

    TextView startTimeView;
    SeekBar progressBar = null;
    TextView endTimeView;
    TextView positionView;


    ImageView playButton;
    ImageView forwardButton;
    ImageView backButton;


    int seekTarget = 0;
    Handler controlHandler = new VideoPlayerControlHandler(this);

    private String testVideoUrl = "http://forum.ea3w.com/coll_ea3w/attach/2008_10/12237832415.3gp";

    /**
     * Copies the surface's current position into the time label and seek bar and enables the bar;
     * startTimeView and progressBar must point at the visible widgets.
     */
    static void refreshProgress( NewVideoPlayerActivity activity ) {
        int position = activity.surfaceView.getCurrentPosition();
        activity.startTimeView.setText( formatTime( position ) );
        activity.progressBar.setProgress( position );
        activity.progressBar.setEnabled( true );
    }

    /**
     * Shows 00:00:00 and disables seeking, e.g. before a video is ready.
     */
    static void resetProgress( NewVideoPlayerActivity activity ) {
        activity.startTimeView.setText( formatTime( 0 ) );
        activity.progressBar.setProgress( 0 );
        activity.progressBar.setEnabled( false );
    }

    static void clearSavedPosition( NewVideoPlayerActivity activity ) {
        activity.savedPosition = 0;
    }

    static void markLandscape( NewVideoPlayerActivity activity ) {
        activity.landscape = true;
    }

    static void markWasPlaying( NewVideoPlayerActivity activity ) {
        activity.wasPlaying = true;
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig ) {
        super.onConfigurationChanged( newConfig );
    	synchronized ( lock ) {
    		WindowManager wm = getWindowManager(); 
    		Display display = wm.getDefaultDisplay(); 
    		int width = display.getWidth();
    		int height = display.getHeight();
    		topStatusBar.fitCenterTextWidth();
    		// A square or taller display counts as portrait; only the wider case switches to the
    		// landscape controls.
    		if ( width <= height ) {
    			landscapeControls.setVisibility( View.GONE );
    			landscape = false;
    			showControls();
    			getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
    			// The portrait widgets are looked up again and given new listeners bound to the
    			// same VideoPlayerPart, so the controls act on the current player.
    			ImageView newPlayButton = (ImageView) findViewById( R.id.play );
    			newPlayButton.setOnClickListener( new PlayButtonClickListener( (VideoPlayerPart)playerPart ) );
    			newPlayButton.setEnabled( true );

    			TextView newStartTime = (TextView) findViewById( R.id.starttime );
    			newStartTime.setText( startTimeView.getText() );

    			SeekBar newProgressBar = (SeekBar) findViewById( R.id.progress );
    			// The new bar takes the known duration as max and the old bar's progress; it
    			// starts disabled and is enabled below only if the video is playing.
    			newProgressBar.setMax( duration );
    			newProgressBar.setProgress( progressBar.getProgress() );
    			newProgressBar.setEnabled( false );
    			newProgressBar.setOnSeekBarChangeListener( new ProgressSeekListener( (VideoPlayerPart)playerPart ) );

    			TextView newEndTime = (TextView) findViewById( R.id.endtime );
    			newEndTime.setText( formatTime( duration ) );
    			ImageView nextButton = (ImageView) findViewById( R.id.foreward );
    			nextButton.setOnClickListener( new ForwardClickListener( (VideoPlayerPart)playerPart ) );
    			ImageView prevButton = (ImageView) findViewById( R.id.back );
    			prevButton.setOnClickListener( new PlayerSeekBackClickListener( (VideoPlayerPart)playerPart ) );		
    			// The fields are switched only after the new views are set up, so later progress
    			// updates go to the visible widgets.
    			progressBar = newProgressBar;
    			endTimeView = newEndTime;
    			forwardButton = nextButton;
    			backButton = prevButton;
    			startTimeView = newStartTime;
    			// Playing restores the skip buttons, the pause icon and seeking; otherwise the
    			// skip buttons stay disabled and the play icon is shown.
    			if ( surfaceView != null && surfaceView.isPlaying() ) {
    				((VideoPlayerPart)playerPart).enablePlayback();
    				newPlayButton.setImageResource( R.drawable.ic_media_pause );
    				progressBar.setEnabled( true );
    			} else {
    				((VideoPlayerPart)playerPart).disableSkipButtons();
    				newPlayButton.setImageResource( R.drawable.ic_media_play );
    			}
    			playButton = newPlayButton;
    		} else {
    			landscape = true;
    			landscapeControls.setVisibility( View.VISIBLE );
    			portraitControls.setVisibility( View.GONE );
    			// Same rebinding as the portrait branch but with the _l widget ids.
    			ImageView newPlayButton = (ImageView) findViewById( R.id.play_l );
    			newPlayButton.setOnClickListener( new PlayButtonClickListener( (VideoPlayerPart)playerPart ) );

    			TextView newStartTime = (TextView) findViewById( R.id.starttime_l );
    			newStartTime.setText( startTimeView.getText() );

    			SeekBar newProgressBar = (SeekBar) findViewById( R.id.progress_l );
    			newProgressBar.setMax( duration );
    			newProgressBar.setProgress( progressBar.getProgress() );
    			newProgressBar.setOnSeekBarChangeListener( new ProgressSeekListener( (VideoPlayerPart)playerPart ) );
    			newProgressBar.setEnabled( false );

    			TextView newEndTime = (TextView) findViewById( R.id.endtime_l );
    			newEndTime.setText( formatTime( duration ) );
    			ImageView nextButton = (ImageView) findViewById( R.id.foreward_l );
    			nextButton.setOnClickListener( new ForwardClickListener( (VideoPlayerPart)playerPart ) );
    			ImageView prevButton = (ImageView) findViewById( R.id.back_l );
    			prevButton.setOnClickListener( new PlayerSeekBackClickListener( (VideoPlayerPart)playerPart ) );		
    			progressBar = newProgressBar;
    			endTimeView = newEndTime;
    			forwardButton = nextButton;
    			backButton = prevButton;
    			startTimeView = newStartTime;
    			if ( surfaceView != null && surfaceView.isPlaying() ) {
    				((VideoPlayerPart)playerPart).enablePlayback();
    				newPlayButton.setImageResource( R.drawable.ic_media_pause );
    				progressBar.setEnabled( true );
    			} else {
    				((VideoPlayerPart)playerPart).disableSkipButtons();
    				newPlayButton.setImageResource( R.drawable.ic_media_play );
    			}
    			playButton = newPlayButton;
    			playButton.setEnabled( true );
    			// While playing, fullscreen is set and the controls hide after the delay; when
    			// paused, enterFullscreen hides the landscape controls and status bar at once.
    			if ( surfaceView != null && surfaceView.isPlaying() ) {
    				getWindow().addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
    				scheduleHide();				
    			} else {
    				enterFullscreen();
    			}
    			topStatusBar.setVisibility( View.GONE );
    		}
		}
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The stored message holds the play type that AudioPlayer published, so only an online
        // stream is released while local audio is just paused.
        LyricsManager ly = LyricsManager.getInstance();
	    ResponseMessage msg = ly.getResult();
        if (MPlayerService.isPlaying()) {
        	MPlayerService.pause();
	        if (msg != null && msg.message != null && msg.message.equals("online")) {
	        	MPlayerService.release();
	        }
        }
		requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.video_player );
        // The "VideoData" extra must hold a ContentHolder whose record supplies the title and what
        // the player part plays.
        videoData = ((ContentHolder) getIntent().getSerializableExtra( "VideoData" )).getRecord();
        topStatusBar = (TopStatusBar) findViewById( R.id.top_status_bar );
        topStatusBar.setCenterText( videoData.getString( "Title" ) );
        topStatusBar.setBackListener( new ExitClickListener( this ) );
        topStatusBar.setCenterText( videoData.getString( "Title" ) );
        bodyPart = (Part) findViewById( R.id.body );
        playerPart = new VideoPlayerPart( this, bodyPart, videoData );
        bodyPart.setContentView( playerPart );
    }

    /**
     * Same conversion as the audio player, e.g. 59,999 ms truncates to 59 s and shows 00:00:59.
     */
    static String formatTime( int duration ) {
        duration /= 1000;
        int hour = duration / 3600;
        duration %= 3600;
        int min = duration / 60;
        int sec = duration % 60;
        return String.format( "%02d:%02d:%02d", hour, min, sec );
    }

    /**
     * Hides both the landscape controls and the title bar and makes the window fullscreen.
     */
    final void enterFullscreen() {
        landscapeControls.setVisibility( View.GONE );
        topStatusBar.setVisibility( View.GONE );
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
    }

    final void showControls() {
        // Removing the pending hide first keeps a hide scheduled earlier from closing controls
        // that were just shown.
        controlHandler.removeMessages( msgHideControls );
        if ( landscape ) {
            landscapeControls.setVisibility( View.VISIBLE );
        } else {
            portraitControls.setVisibility( View.VISIBLE );
        }
        topStatusBar.setVisibility( View.VISIBLE );
    }

    final void scheduleHide() {
        // The hide message is posted 5000 ms ahead; a call to showControls before then cancels it.
        controlHandler.sendEmptyMessageDelayed( msgHideControls, 5000 );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending seek and tick messages are dropped before the handler reference is cleared.
        controlHandler.removeMessages( msgSeek );
        controlHandler.removeMessages( msgTick );
        controlHandler = null;
        surfaceView = null;
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        if( keyCode == KeyEvent.KEYCODE_BACK ) {
        	// Back shows a confirmation dialog: the negative button keeps playing and the neutral
        	// one finishes.
        	new AlertDialog.Builder( this ).setMessage( "是否退出播放器?" )
        		.setNegativeButton( R.string.no, new NoOpClickListener( this ) )
        		.setNeutralButton( R.string.yes, new FinishOnClickListener( this ) ).create().show();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While finishing, no state is saved and nothing is paused.
        if ( !finishing ) {
            if ( surfaceView != null ) {
                // Position and playing state are captured before pausing, since pausing changes
                // isPlaying.
                savedPosition = surfaceView.getCurrentPosition();
            }
            if ( surfaceView != null ) {
                if ( surfaceView.isPlaying() ) {
                    wasPlaying = true;
                } else {
                    wasPlaying = false;
                }
            }
            if( surfaceView != null ) {
                ((VideoPlayerPart)playerPart).pausePlayback();
            }
            ((VideoPlayerPart)playerPart).createLayoutParams();
            // Tick and seek messages are removed so no progress updates run while the activity is
            // in the background.
            controlHandler.removeMessages( msgSeek );
            controlHandler.removeMessages( msgTick );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if ( !finishing ) {
            // The first resume follows onCreate, which has already set up the player. Later
            // resumes rebuild the surface and open the video path again.
            if ( firstResume ) {
                firstResume = false;
            } else {
                if ( !finishing ) {
                    ((VideoPlayerPart)playerPart).createLayoutParams();
                    ((VideoPlayerPart)playerPart).tipsText.setVisibility( View.VISIBLE );
                    ((VideoPlayerPart)playerPart).initSurface();
                    ((VideoPlayerPart)playerPart).playPath( ((VideoPlayerPart)playerPart).localPath );
                }
            }
        }
    }

}
