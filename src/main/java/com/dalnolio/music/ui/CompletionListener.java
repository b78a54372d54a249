/*
 * Reacts to the end of a track in PlayerPart's player, branching on playType. For "local" it
 * clears the running flag, changes the play button image and disables the seek bar. It then picks
 * the next step: play-all first, else repeat-one, else random, else rewind and pause. For "single"
 * it only posts message 4 to the UI handler, and a null or other playType does nothing.
 */
package com.dalnolio.music.ui;

import android.media.MediaPlayer;

import com.dalnolio.music.R;
import com.dalnolio.music.data.server.MPlayerService;

final class CompletionListener
  implements MediaPlayer.OnCompletionListener
{
  private PlayerPart owner;

  CompletionListener(PlayerPart paramPlayerView)
  {
    this.owner = paramPlayerView;
  }

  public final void onCompletion(MediaPlayer paramMediaPlayer)
  {
	  if(this.owner.player.playType!=null&&this.owner.player.playType.equals("local")){
	        this.owner.player.running = false;
	        AudioPlayer.imageView.setImageResource(R.drawable.ic_media_pause);
	        this.owner.player.seekBar.setEnabled(false);
	        if (this.owner.playAllEnabled)
	        {
	          PlayerPart localPlayerPart1 = this.owner;
	          // Wraps to the start: with 3 songs, position 2 becomes 3, which reaches the size, so
	          // position 0 plays next.
	          localPlayerPart1.position = (1 + localPlayerPart1.position);
	          if (this.owner.position >= this.owner.player.playList.size())
	            this.owner.position = 0;
	          this.owner.playSelected();
	        }
	        else if (this.owner.repeatOneEnabled)
	        {
	        	this.owner.player.lyricView.reset();
	        	MPlayerService.seek(0);
	        	this.owner.play();
	        	AudioPlayer.updateProgress(this.owner.player);
	        }
	        else if (this.owner.randomEnabled)
	        {
	          this.owner.playRandom();
	        }
	        else
	        {
	        	MPlayerService.seek(0);
	          this.owner.pause();
	          AudioPlayer.updateProgress(this.owner.player);
	        }
    }
	  else if(this.owner.player.playType!=null&&this.owner.player.playType.equals("single")){
	          this.owner.player.uiHandler.sendMessage(this.owner.player.uiHandler.obtainMessage(4));
	    }
  }
}
