package com.dalnolio.music.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

final class SearchBoxPart extends Part
{
  /**
   * Field initializers run after super(), so this shared listener exists before the three search
   * buttons are wired to it.
   */
  private View.OnClickListener clickListener = new SearchTypeClickListener(this);
  Handler handler = new SearchHandler(this);
  final SearchPagePart page;

  public SearchBoxPart(SearchPagePart paramDefaultListPart3, Part paramPart)
  {
    super(paramPart, R.layout.search);
    this.page = paramDefaultListPart3;
    // Views are written into the page's fields, so the page can use them only after this
    // constructor returns. The ids must exist in R.layout.search.
    paramDefaultListPart3.searchEdit = ((EditText)findViewByIdCompat(R.id.edit));
    paramDefaultListPart3.searchAllButton = ((Button)findViewByIdCompat(R.id.btn_search_all));
    paramDefaultListPart3.searchSongButton = ((Button)findViewByIdCompat(R.id.btn_search_song));
    paramDefaultListPart3.searchAuthorButton = ((Button)findViewByIdCompat(R.id.btn_search_author));
    paramDefaultListPart3.searchAllButton.setOnClickListener(this.clickListener);
    paramDefaultListPart3.searchSongButton.setOnClickListener(this.clickListener);
    paramDefaultListPart3.searchAuthorButton.setOnClickListener(this.clickListener);
    paramDefaultListPart3.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    paramDefaultListPart3.searchEdit.setOnClickListener(new ShowInputClickListener(this));
  }
}
