/*
 * Builds the search page: a skinned layout with a top status bar and a body part whose content is
 * a new SearchBoxPart. The status bar gets a right button for the currently playing track, a
 * centre title from the DataNode's "Title", and a left button for history.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.TopStatusBar;

public final class SearchPagePart extends Part
{
  private Part body = null;
  Button searchAllButton = null;
  Button searchAuthorButton = null;
  Button searchSongButton = null;
  EditText searchEdit = null;
  private TopStatusBar statusBar = null;
  private boolean loaded = false;

  public SearchPagePart(Part parentPart, DataNode paramDataNode)
  {
    super(parentPart, R.layout.default_listview);

    MainActivity.applySkin(this);
    // loaded is set to false just before it is tested, so the left button is always hidden here.
    this.loaded = false;
    this.statusBar = (TopStatusBar)findViewByIdCompat(R.id.top_status_bar);
    if (!this.loaded)
      this.statusBar.getLeftButton().setVisibility(View.GONE);
    this.statusBar.setRightButton("正在播放", new SearchPagePlayCurrentClickListener(this));
    this.statusBar.setCenterText(paramDataNode.getString("Title"));
    // The back listener is attached to the left button before setLeftButton installs the history
    // listener on it.
    this.statusBar.getLeftButton().setOnClickListener(new SearchPageBackClickListener(this));
    this.statusBar.setLeftButton(getResources().getString(R.string.history), new ShowSearchHistoryClickListener(this));
    this.body = (Part)findViewByIdCompat(R.id.body);
    // The body is pointed at this page as its parent, then given the search box, which stores its
    // view references on this page.
    this.body.setParentPart(this);
    this.body.setContentView((View)new SearchBoxPart(this, this.body));
  }

  // Hides the soft keyboard of the currently focused view.
  static void hideSoftInput(SearchPagePart searchPage)
  {
    InputMethodManager localInputMethodManager = (InputMethodManager)searchPage.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    View localView = ((Activity)searchPage.getContext()).getCurrentFocus();
    // With no focused view there is no window token, so the call is skipped.
    if (localView != null)
      localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
  }
}
