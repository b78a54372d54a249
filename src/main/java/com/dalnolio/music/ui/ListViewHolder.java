/*
 * Per-row view holder for LocalVideoListPart: three view references, all null until the code that
 * builds the row sets them.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class ListViewHolder
{
  private LocalVideoListPart owner;
  ImageView artImage;
  TextView titleText;
  ImageView actionIcon;

  ListViewHolder(LocalVideoListPart paramPlayerView)
  {
    this.owner = paramPlayerView;
    this.artImage = null;
    this.titleText = null;
    this.actionIcon = null;
  }
}
