/*
 * Handles PlayerPart playback errors: every code is printed, and all but -38 and 0 also end the
 * player.
 */
package com.dalnolio.music.ui;

import android.media.MediaPlayer;

import com.dalnolio.music.lyrics.LyricsManager;

final class PlayErrorListener
  implements MediaPlayer.OnErrorListener
{
  private PlayerPart owner;

  PlayErrorListener(PlayerPart paramPlayerView)
  {
    this.owner = paramPlayerView;
  }

  public final boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2)
  {
	  System.out.println("what---------------->"+paramInt1);
	  if((paramInt1 != -38)&&(paramInt1 != 0)){
	    MainActivity.dispatchText("播放出错！");
	    LyricsManager.getInstance().setResult(null);
	    this.owner.player.finish();
	  }
      
      // Returning false lets MediaPlayer go on to call its completion listener, if one is set.
      return false;    
  }
}
