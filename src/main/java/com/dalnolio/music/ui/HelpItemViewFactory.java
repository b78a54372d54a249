package com.dalnolio.music.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.ViewProvider;
import com.dalnolio.music.R;

/**
 * Builds each row of the HelpMenuPart list and reuses an inflated view through its tagged
 * HelpRowHolder.
 */
final class HelpItemViewFactory
  implements ViewProvider
{
  private HelpMenuPart owner;

  HelpItemViewFactory(HelpMenuPart owner)
  {
    this.owner = owner;
  }

  public final View getView(int paramInt, View paramView, LayoutInflater paramLayoutInflater, Object paramObject)
  {
    DataNode localDataNode = (DataNode)paramObject;
    // A recycled view must carry the HelpRowHolder tag that only this method sets.
    if (paramView == null)
    {
      // The holder is stored on the owner, so after each call the owner's itemHolder refers to the
      // row drawn last.
      this.owner.itemHolder = new HelpRowHolder(this.owner);
      paramView = paramLayoutInflater.inflate(R.layout.more_list_item, null);
      this.owner.itemHolder.content = ((TextView)paramView.findViewById(R.id.title));
      this.owner.itemHolder.content.setTextSize(16);
      this.owner.itemHolder.avatar = ((ImageView)paramView.findViewById(R.id.picicon));
      paramView.setTag(this.owner.itemHolder);
    }
    else
    {
    	this.owner.itemHolder = (HelpRowHolder)paramView.getTag();
    }
    // The "TITLE" entry holds a string resource id
    this.owner.itemHolder.content.setText(this.owner.getResources()
    		.getString(((Integer) localDataNode.findValue("TITLE")).intValue()));
    // Every row gets the same arrow icon, whatever its title.
    this.owner.itemHolder.avatar.setImageResource(R.drawable.moredetails);
    return paramView;
  }

  public final void onDataChanged(Object paramObject)
  {
  }
}
