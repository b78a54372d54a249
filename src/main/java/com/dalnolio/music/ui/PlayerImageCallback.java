/*
 * When image bytes arrive, dispatches a ProfileImageTask built from this callback and the stored
 * target; the loaded bytes and the string argument are not passed on.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.http.DataCallback;

final class PlayerImageCallback
  implements DataCallback
{
  private final String target;
  final PlayerPart owner;

  PlayerImageCallback(PlayerPart owner, String target)
  {
	this.owner = owner;
    this.target = target;
  }

  public final void onBytesLoaded(byte[] paramArrayOfByte, String paramString)
  {
    ProfileImageTask localProfileImageTask = new ProfileImageTask(this, this.target);
    MainActivity.dispatchEvent(localProfileImageTask);
  }

}
