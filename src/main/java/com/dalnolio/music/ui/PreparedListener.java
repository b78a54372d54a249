/*
 * Once PlayerPart's track is prepared, switches the UI to playing. It enables the seek bar, sets
 * running and shows the duration. It then hides the info view, loads the current item's lyric and
 * posts message 2 to the UI handler.
 */
package com.dalnolio.music.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.dalnolio.music.R;
import com.dalnolio.music.data.server.MPlayerService;

final class PreparedListener
  implements MediaPlayer.OnPreparedListener
{
  private PlayerPart owner;

  PreparedListener(PlayerPart paramPlayerView)
  {
    this.owner = paramPlayerView;
  }

  public final void onPrepared(MediaPlayer paramMediaPlayer)
  {
    AudioPlayer.imageView.setImageResource(R.drawable.ic_media_pause);
    this.owner.player.seekBar.setEnabled(true);
    this.owner.player.running = true;
    int i = MPlayerService.getDuration();
    this.owner.player.duration = i;
    this.owner.player.durationView.setText(AudioPlayer.formatTime(i));
    // The seek bar maximum equals the duration, so the bar's positions share the duration's units.
    this.owner.player.seekBar.setMax(i);
    AudioPlayer.infoView.setVisibility(View.GONE);
    this.owner.loadLyric(this.owner.player.currentItem);
    this.owner.player.uiHandler.sendMessage(this.owner.player.uiHandler.obtainMessage(2));
  }
}
