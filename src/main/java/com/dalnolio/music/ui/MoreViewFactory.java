/*
 * Draws the rows of MusicDetailPart's list. A new row inflates moreview_item and is tagged with a
 * DetailRowHolder, while a recycled row reuses its tag. Either way the holder is written to
 * owner.player. Each row gets a background chosen by position, a title from "Desc" and an arrow
 * wired to AddLocalPlaylistClickListener for its node.
 */
package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

final class MoreViewFactory
  implements ViewProvider
{
  final MusicDetailPart owner;

  MoreViewFactory(MusicDetailPart owner)
  {
    this.owner = owner;
  }

  public final View getView(int paramInt, View paramView, LayoutInflater paramLayoutInflater, Object paramObject)
  {
    DataNode localDataNode = (DataNode)paramObject;
    if (paramView == null)
    {
      this.owner.player = new DetailRowHolder(this.owner.owner);
      paramView = paramLayoutInflater.inflate(R.layout.moreview_item, null);
      this.owner.player.icon = ((ImageView)paramView.findViewById(R.id.picimg));
      // The icon stays hidden even though a drawable is set below.
      this.owner.player.icon.setVisibility(View.GONE);
      this.owner.player.title = ((TextView)paramView.findViewById(R.id.title));
      this.owner.player.arrow = ((ImageView)paramView.findViewById(R.id.picicon));
      paramView.setTag(this.owner.player);
    }
    else
    {
      this.owner.player = (DetailRowHolder)paramView.getTag();
    }
    // With 3 rows, row 0 gets the top background, row 2 the bottom and row 1 the middle; a single
    // row gets the top one, as the first test wins.
    if (paramInt == 0)
      paramView.setBackgroundResource(R.drawable.circle_list_top);
    else if (paramInt == this.owner.list.getCount() - 1)
      paramView.setBackgroundResource(R.drawable.circle_list_bottom);
    else
      paramView.setBackgroundResource(R.drawable.circle_list_middle);
    
      
    this.owner.player.icon.setImageDrawable(this.owner.getResources()
			.getDrawable(R.drawable.defaultheadimg));
      		
	// Without "Desc", a recycled row keeps the title of the node it last showed.
	if (localDataNode.hasKey("Desc")) {
		this.owner.player.title.setText(localDataNode.getString("Desc"));
	}
      this.owner.player.arrow.setImageResource(R.drawable.moredetails);
      // A new listener on each call binds the arrow to this row's node, replacing any binding from
      // the row's earlier use.
      this.owner.player.arrow.setOnClickListener(new AddLocalPlaylistClickListener(this,localDataNode));
    return paramView;
  }

  public final void onDataChanged(Object paramObject)
  {
  }
}
