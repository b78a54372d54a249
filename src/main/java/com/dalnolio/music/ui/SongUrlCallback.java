/*
 * Once the bytes for a song URL finish loading, it ignores them and dispatches an AvatarLoader
 * event built from this callback and the URL.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.http.DataCallback;

final class SongUrlCallback
  implements DataCallback
{
  final PlayerPart owner;
  private final String songUrl;

  SongUrlCallback(PlayerPart paramPlayerPart, String paramString)
  {
    this.owner = paramPlayerPart;
    this.songUrl = paramString;
  }

  @Override
  public final void onBytesLoaded(byte[] paramArrayOfByte, String paramString)
  {
    MainActivity.dispatchEvent(new AvatarLoader(this, this.songUrl));
  }
}
