/*
 * When image bytes arrive, dispatches a HeadImageCallback event built from this callback and the
 * target string kept at construction; the loaded bytes and the string argument are not passed on.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.http.DataCallback;

final class DetailImageCallback
  implements DataCallback
{
  private final String target;
  final MusicDetailPart owner;

  DetailImageCallback(MusicDetailPart paramPlayerView, String paramString)
  {
	this.owner = paramPlayerView;
    this.target = paramString;
  }

  public final void onBytesLoaded(byte[] paramArrayOfByte, String paramString)
  {
    HeadImageCallback localHeadImageCallback = new HeadImageCallback(this, this.target);
    MainActivity.dispatchEvent(localHeadImageCallback);
  }

}
