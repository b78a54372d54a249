/*
 * Task that sets a head image on the cover of the DetailImageCallback owner's part. It uses the
 * drawable cached for the given URL, or a bundled default when none is cached.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.http.DrawableCache;
import com.dalnolio.music.R;

final class HeadImageCallback
  implements Task
{
  private DetailImageCallback owner;
  /**
   * Cache key that is looked up only when the task executes.
   */
  private final String headUrl;

  HeadImageCallback(DetailImageCallback paramDetailImageCallback, String paramString)
  {
    this.owner = paramDetailImageCallback;
    this.headUrl = paramString;
  }

  @Override
  public final void execute()
  {
    // Use the cached head image if present, otherwise the default one
    this.owner.owner.cover.setImage(DrawableCache.get(this.headUrl) != null ? DrawableCache.get(this.headUrl)
        : this.owner.owner.getResources().getDrawable(R.drawable.defaultheadimg));
  }
}
