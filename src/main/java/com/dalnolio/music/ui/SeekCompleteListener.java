package com.dalnolio.music.ui;

import android.media.MediaPlayer;

/**
 * Called by MediaPlayer once a seek finishes, and passes the event on to the owner's player.
 */
final class SeekCompleteListener
  implements MediaPlayer.OnSeekCompleteListener
{
  private PlayerPart owner;

  SeekCompleteListener(PlayerPart paramPlayerView)
  {
    this.owner = paramPlayerView;
  }

  public final void onSeekComplete(MediaPlayer paramMediaPlayer)
  {
    AudioPlayer.access$2900(this.owner.player);
  }
}
