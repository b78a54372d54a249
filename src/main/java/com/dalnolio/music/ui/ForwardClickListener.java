/*
 * Skip-forward button of VideoPlayerPart, acting only while a surface view exists. A playing video
 * jumps five seconds ahead. For an item without a "Local_Path" key, the skip, play and progress
 * controls are then disabled. Once the position has reached the duration, the playback UI is reset
 * and loading starts with finishing set.
 */
package com.dalnolio.music.ui;

import android.view.View;

import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.SurfaceViewModle;

final class ForwardClickListener
  implements View.OnClickListener
{
  private VideoPlayerPart owner;

  ForwardClickListener(VideoPlayerPart paramPlayerView)
  {
    this.owner = paramPlayerView;
  }

  public final void onClick(View paramView)
  {
    if (this.owner.activity.surfaceView != null)
    {
      System.out.println("forwardClickListener");
      SurfaceViewModle localSurfaceViewModle = this.owner.activity.surfaceView;
      if (localSurfaceViewModle.mediaPlayer.isPlaying())
      {
        System.out.println("forwaord");
        int i = localSurfaceViewModle.mediaPlayer.getCurrentPosition();
        // seekTo takes milliseconds, so from 62000 the target is 67000; no limit against the
        // duration is applied here.
        localSurfaceViewModle.mediaPlayer.seekTo(i + 5000);
        System.out.println("forwaord1");
      }
      // Runs on every click for such items, whether or not the video was playing when clicked.
      if(!this.owner.info.hasKey("Local_Path")){
    	  this.owner.disableSkipButtons();
    	  this.owner.activity.playButton.setImageResource(R.drawable.ic_media_pause_unable);
    	  this.owner.activity.playButton.setEnabled(false);
    	  this.owner.activity.progressBar.setEnabled(false);
    	  // Skipping past the end of the stream finishes playback
    	  if(this.owner.activity.surfaceView.getCurrentPosition()>=this.owner.activity.duration){
    		  this.owner.activity.positionView.setVisibility(View.GONE);
    		  this.owner.tipsText.setVisibility(View.GONE);
    		  NewVideoPlayerActivity.resetProgress(this.owner.activity);
    		  this.owner.activity.playButton.setImageResource(R.drawable.ic_media_play);
    		  this.owner.activity.playButton.setEnabled(true);
    		  this.owner.activity.progressBar.setEnabled(false);
    		  this.owner.disableSkipButtons();
    		  NewVideoPlayerActivity.clearSavedPosition(this.owner.activity);
    		  // finishing is set only together with startLoading, and only while the surface view
    		  // still exists.
    		  if(this.owner.activity.surfaceView != null){
    			  this.owner.startLoading();
    			  this.owner.activity.finishing = true;
    		  }    		  
    	  }    	  
      }
    }
  }
}
