/*
 * Holds the check, name and thumbnail views of one PlaylistPart grid cell. Each view starts null.
 */
package com.dalnolio.music.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class GridItemHolder
{
  private PlaylistPart owner;
  ImageView checkView = null;
  TextView nameView = null;
  ImageView thumb = null;

  GridItemHolder(PlaylistPart paramPlaylistPart)
  {
    this.owner = paramPlaylistPart;
  }
}
