package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataNode;

/**
 * Passes the node at the tapped position of the owner's owner buy type list to MusicDetailPart. The
 * position must lie within that list.
 */
final class ListItemClickListener
  implements AdapterView.OnItemClickListener
{
  private MusicDetailPart owner;

  ListItemClickListener(MusicDetailPart paramPlayerView)
  {
    this.owner = paramPlayerView;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.owner.confirmOrder((DataNode)this.owner.owner.buyType.get(paramInt));
  }
}
