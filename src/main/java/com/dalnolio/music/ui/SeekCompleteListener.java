package com.dalnolio.music.ui;

import android.media.MediaPlayer;

/**
 * Called by MediaPlayer once a seek finishes; re-arms the player's end timer for the new time left.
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
    AudioPlayer.scheduleEndTimer(this.owner.player);
  }
}
