package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view holder for AllMusicAddListPart; every view stays null until assigned.
 */
final class ListItemHolder
{
  TextView subtitleView = null;
  TextView durationView = null;
  TextView titleView = null;
  ImageView icon = null;
  ImageView arrowView = null;
  private AllMusicAddListPart owner;

  ListItemHolder(AllMusicAddListPart listPart)
  {
    this.owner = listPart;
  }
}
