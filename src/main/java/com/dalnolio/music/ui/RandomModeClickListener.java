/*
 * Switches PlayerPart's playback to random mode. It sets the random flag and clears the play-all
 * and repeat-one flags. It resets the other two mode icons, stores loop mode 3 on the player and
 * saves it, then changes the refresh button image.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalnolio.music.R;

final class RandomModeClickListener
  implements View.OnClickListener
{
  private PlayerPart owner;
  private final ImageView allIcon;
  private final ImageView randomIcon;
  private final ImageView repeatIcon;

  RandomModeClickListener(PlayerPart paramPlayerPart, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3)
  {
    this.owner = paramPlayerPart;
    this.randomIcon = paramImageView1;
    this.repeatIcon = paramImageView2;
    this.allIcon = paramImageView3;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A click while random mode is already on does nothing, so this button only ever turns random
    // mode on.
    if (!this.owner.randomEnabled)
    {
      this.owner.randomEnabled = !this.owner.randomEnabled;
      if (this.owner.randomEnabled)
        this.randomIcon.setImageResource(R.drawable.radom1);
      else
        this.randomIcon.setImageResource(R.drawable.radom);
      this.repeatIcon.setImageResource(R.drawable.repeat);
      this.allIcon.setImageResource(R.drawable.player_all_1);
      this.owner.playAllEnabled = false;
      this.owner.repeatOneEnabled = false;
      this.owner.player.loopMode = 3;
      this.owner.player.saveLoopMode();
      this.owner.refreshButton.setImageResource(R.drawable.radom1);
    }
  }
}
