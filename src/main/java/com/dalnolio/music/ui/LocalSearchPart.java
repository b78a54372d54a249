/*
 * Search box part. A watcher limits the text length, a tap on the field shows the keyboard, and
 * the button starts the search.
 */
package com.dalnolio.music.ui;

import android.widget.Button;
import android.widget.EditText;

import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

public final class LocalSearchPart extends Part {
	Part owner;
	EditText editText;
	private Button searchButton;
	public LocalSearchPart(Part part, Part localMusicPart ) {
		super(part, R.layout.local_search);
		// owner is the local music part passed second, not the layout parent; the listeners reach
		// it through this field.
		owner = localMusicPart;
		this.editText = (EditText) this.findViewByIdCompat(R.id.edit);
		this.searchButton = (Button) this.findViewByIdCompat(R.id.btn_search);
		this.editText.addTextChangedListener(new LengthLimitWatcher(this));
		this.editText.setOnClickListener(new ShowKeyboardClickListener(this));
		this.searchButton.setOnClickListener(new SearchClickListener(this));
	}

}
