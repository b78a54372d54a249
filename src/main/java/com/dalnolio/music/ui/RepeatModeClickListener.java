/*
 * Switches PlayerPart's playback to repeat-one mode when it is not already on. It clears the
 * play-all and random flags and resets their icons. It stores loop mode 2 on the player and saves
 * it, then updates the refresh button image.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalnolio.music.R;

final class RepeatModeClickListener
  implements View.OnClickListener
{
  private PlayerPart owner;
  private final ImageView allIcon;
  private final ImageView randomIcon;
  private final ImageView repeatIcon;

  /**
   * Argument order differs from RandomModeClickListener: here the first icon is the repeat icon
   * and the second is the random icon.
   */
  RepeatModeClickListener(PlayerPart paramPlayerPart, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3)
  {
    this.owner = paramPlayerPart;
    this.repeatIcon = paramImageView1;
    this.randomIcon = paramImageView2;
    this.allIcon = paramImageView3;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (!this.owner.repeatOneEnabled)
    {
      this.owner.repeatOneEnabled = !this.owner.repeatOneEnabled;
      if (this.owner.repeatOneEnabled)
        this.repeatIcon.setImageResource(R.drawable.repeat1);
      else
        this.repeatIcon.setImageResource(R.drawable.repeat);
      this.randomIcon.setImageResource(R.drawable.radom);
      this.allIcon.setImageResource(R.drawable.player_all_1);
      this.owner.playAllEnabled = false;
      this.owner.randomEnabled = false;
      this.owner.player.loopMode = 2;
      this.owner.player.saveLoopMode();
      this.owner.refreshButton.setImageResource(R.drawable.repeat1);
    }
  }
}
