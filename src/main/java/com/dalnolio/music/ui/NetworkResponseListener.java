/*
 * Reacts to a network load made for OnlinePlaylistPart. A result code of 0 means success, and
 * normally ends in the owner's loadPlaylists. Any other code shows a connection-failure message.
 * onFailed takes no action.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;

final class NetworkResponseListener
  implements LoadListener
{
  private OnlinePlaylistPart owner;

  NetworkResponseListener(OnlinePlaylistPart paramOnlinePlaylistPart)
  {
    this.owner = paramOnlinePlaylistPart;
  }

  @Override
  public final void onFailed(String paramString)
  {
  }

  @Override
  public final void onResult(int paramInt, DataNode paramDataNode, Object paramObject)
  {
    if (paramInt == 0)
    {
      String str = paramDataNode.getString("Info");
      // Info containing either keyword is shown instead of building the layout; a null Info goes
      // straight to loadPlaylists.
      if ((str != null) && ((str.contains(this.owner.firstId)) || (str.contains(this.owner.secondId))))
      {
        MainActivity.dispatchText(str);
        return;
      }
      this.owner.loadPlaylists();
      return;
    }
    MainActivity.dispatchText("联网失败!");
  }
}
