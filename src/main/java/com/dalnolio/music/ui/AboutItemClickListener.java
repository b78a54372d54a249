package com.dalnolio.music.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataMap;
import com.dalnolio.music.R;

/**
 * Opens the client summary page when a row of the HelpMenuPart list is tapped.
 */
final class AboutItemClickListener
  implements AdapterView.OnItemClickListener
{
  private HelpMenuPart owner;

  AboutItemClickListener(HelpMenuPart owner)
  {
    this.owner = owner;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Only position 0 acts. This matches the single TITLE row that HelpMenuPart builds, and
    // every other position returns at once.
    switch (paramInt)
    {
    default:
      return;
    case 0:
    }
    DataMap localDataMap = new DataMap();
    localDataMap.put2("Title", this.owner.getContext().getString(R.string.client_summary));
    localDataMap.put2("Tips", this.owner.getContext().getString(R.string.product_summary));
    InfoPart localInfoPart = new InfoPart(this.owner, localDataMap);
    this.owner.setContentView(localInfoPart);
  }
}
