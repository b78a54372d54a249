/*
 * Opens AudioPlayer on whatever LyricsManager last recorded. The ResponseMessage's message field
 * decides how the intent is filled. "local" passes code as the index and data as the list under
 * MUSIC_LIST. "online" and "single" pass the params record under ONLINE_MUSIC or MUSIC_SINGLE.
 * With no result, a no-music string is shown and nothing starts.
 */
package com.dalnolio.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnolio.music.R;
import com.dalnolio.music.lyrics.LyricsManager;
import com.dalnolio.music.lyrics.ResponseMessage;
import com.dalnolio.music.ui.components.ContentHolder;

final class OnlinePlaylistPlayCurrentClickListener
  implements View.OnClickListener
{
  private OnlinePlaylistPart owner;

  OnlinePlaylistPlayCurrentClickListener(OnlinePlaylistPart paramOnlinePlaylistPart)
  {
    this.owner = paramOnlinePlaylistPart;
  }

  @Override
  public final void onClick(View paramView)
  {
    ResponseMessage localResponseMessage = LyricsManager.getInstance().getResult();
    if (localResponseMessage == null)
    {
      MainActivity.dispatchText(this.owner.getResources().getString(R.string.nomusic));
      return;
    }
    Intent localIntent = new Intent();
    localIntent.setClass(this.owner.getContext(), AudioPlayer.class);
    Bundle localBundle = new Bundle();
    // The message string is passed on unchanged as the "type" extra.
    localBundle.putString("type", localResponseMessage.message);
    if ((localResponseMessage.message != null) && (localResponseMessage.message.equals("local")))
    {
      localBundle.putInt("index", localResponseMessage.code);
      // putExtras copies the bundle's current contents, so the index has to be put before this
      // call to be included.
      localIntent.putExtras(localBundle);
      ContentHolder localContentHolder = new ContentHolder();
      localContentHolder.setList(localResponseMessage.data);
      localIntent.putExtra("MUSIC_LIST", localContentHolder);
    }
    else if (localResponseMessage.message.equals("online"))
    {
      ContentHolder localContentHolder = new ContentHolder();
      localIntent.putExtras(localBundle);
      localContentHolder.setRecord(localResponseMessage.params);
      localIntent.putExtra("ONLINE_MUSIC", localContentHolder);
    }
    else if (localResponseMessage.message.equals("single"))
    {
      ContentHolder localContentHolder = new ContentHolder();
      localIntent.putExtras(localBundle);
      localContentHolder.setRecord(localResponseMessage.params);
      localIntent.putExtra("MUSIC_SINGLE", localContentHolder);
    }
    // A message matching none of the three values still starts AudioPlayer, but with no extras
    // attached.
    this.owner.getContext().startActivity(localIntent);
  }
}
