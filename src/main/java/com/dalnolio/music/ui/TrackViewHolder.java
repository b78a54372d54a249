/*
 * Per-row view holder for MembershipPart: three view references, all null until the code that
 * builds the row sets them.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class TrackViewHolder
{
  private MembershipPart owner;
  ImageView artImage;
  TextView titleText;
  ImageView actionIcon;

  TrackViewHolder(MembershipPart paramPlayerView)
  {
    this.owner = paramPlayerView;
    this.artImage = null;
    this.titleText = null;
    this.actionIcon = null;
  }
}
