package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view holder for ImageListPart2; every view stays null until assigned.
 */
final class ListItemHolder
{
  TextView subtitleView = null;
  TextView durationView = null;
  TextView titleView = null;
  ImageView icon = null;
  ImageView arrowView = null;
  private ImageListPart2 owner;

  ListItemHolder(ImageListPart2 paramImageListPart2)
  {
    this.owner = paramImageListPart2;
  }
}
