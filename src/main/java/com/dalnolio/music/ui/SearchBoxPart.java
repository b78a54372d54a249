/*
 * Inflates the search layout and wires its views into the owning SearchPagePart, which keeps the
 * references. A single SearchTypeClickListener serves the all, song and author buttons. The edit
 * field gets a text watcher and a click listener for showing input.
 */
package com.dalnolio.music.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

final class SearchBoxPart extends Part
{
  private View.OnClickListener clickListener = new SearchTypeClickListener(this);
  /**
   * Handler created for each instance, with this part as its target.
   */
  Handler handler = new SearchHandler(this);
  final SearchPagePart page;

  public SearchBoxPart(SearchPagePart searchPage, Part paramPart)
  {
    super(paramPart, R.layout.search);
    this.page = searchPage;
    // Found views are stored on the page rather than here, so code holding the page can reach
    // them.
    searchPage.searchEdit = ((EditText)findViewByIdCompat(R.id.edit));
    searchPage.searchAllButton = ((Button)findViewByIdCompat(R.id.btn_search_all));
    searchPage.searchSongButton = ((Button)findViewByIdCompat(R.id.btn_search_song));
    searchPage.searchAuthorButton = ((Button)findViewByIdCompat(R.id.btn_search_author));
    searchPage.searchAllButton.setOnClickListener(this.clickListener);
    searchPage.searchSongButton.setOnClickListener(this.clickListener);
    searchPage.searchAuthorButton.setOnClickListener(this.clickListener);
    searchPage.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    searchPage.searchEdit.setOnClickListener(new ShowInputClickListener(this));
  }
}
