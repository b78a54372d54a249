/*
 * Local music screen: a top bar with a back control, a row of catalog buttons, and a body that
 * swaps in a different local list part for each catalog index. The constructor keeps the catalog
 * list and the starting index, sizes the button row from the screen width, builds the buttons and
 * selects the starting one, then schedules ProgressTimerTask to run once 100 ms later on a Timer
 * thread. Button clicks go to the button collection, and TagClickListener is set on that
 * collection. showCatalog closes the soft keyboard before it replaces the body, and the handler
 * and scroll view fields are shared with the timer and scroll helpers.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.ButtonCollectionPart;
import com.dalnolio.music.ui.components.MusicHorizontalScrollView;
import com.dalnolio.music.ui.components.MyButton;
import com.dalnolio.music.ui.components.TopStatusBar;

import java.util.Timer;

public final class LocalCatalogPart extends Part {

	private Context context;
	MusicHorizontalScrollView catalogScroll = null;
	private TopStatusBar topBar = null;
	Part bodyPart = null;
	/**
	 * Index of the selected catalog; createCatalogButtons uses it to pick a button, so it must be
	 * a valid index into the button array.
	 */
	int selectedIndex = 0;
	int screenWidth = 0;
	Handler handler = new LocalCatalogScrollHandler(this);
	private ButtonCollectionPart collectionPart;
	DataList catalogs;

	public LocalCatalogPart(final Part parent, DataList catalogList, int index) {
		super(parent, R.layout.local_search_catalog_list);
		this.catalogs = catalogList;
		this.selectedIndex = index;
		context = getContext();
		this.topBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
		this.topBar.setCenterText("本地音乐");
		this.topBar.setBackListener(new ControlClickListener(this));
		final ImageView leftButton = (ImageView) findViewById(R.id.second_catalog_left_button);
		final ImageView rightButton = (ImageView) findViewById(R.id.second_catalog_right_button);
		leftButton.setFocusable(false);
		rightButton.setFocusable(false);
		final DisplayMetrics dm = new DisplayMetrics();
		// The width comes from the application's display metrics in pixels.
		this.screenWidth = getContext().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		System.out.println("screenWidth" + screenWidth);
		this.catalogScroll = (MusicHorizontalScrollView) findViewById(R.id.first_catalog);
		this.catalogScroll.setFocusable(false);
		this.catalogScroll.setLeftArrow(leftButton);
		this.catalogScroll.setRightArrow(rightButton);
		// The scroll view gets the screen width minus 14 pixels, the same margin the button width
		// formula uses.
		this.catalogScroll.setViewWidth(this.screenWidth - 14);
		// Both arrows start hidden and unfocusable.
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		collectionPart = (ButtonCollectionPart) findViewByIdCompat(R.id.collection);
		bodyPart = (Part) findViewByIdCompat(R.id.body);
		createCatalogButtons();
		// Each new Timer starts its own background thread, so ProgressTimerTask runs off the UI
		// thread.
		new Timer().schedule(new ProgressTimerTask(this), 100L);
	}

	private void createCatalogButtons() {
		int buttonSize = catalogs.size();
		MyButton[] BtnProfile = new MyButton[buttonSize];
		LinearLayout.LayoutParams[] btnParams = new LinearLayout.LayoutParams[buttonSize];
		// Integer division sizes three buttons across the row: a 720 px screen gives (720 - 14) /
		// 3 = 235 px, with the remainder dropped.
		final int width =(screenWidth - 14) / 3;
		Log.i("width=",String.valueOf(width));
		for (int i = 0; i < buttonSize -1 ; i++) {
			DataMap catalog = (DataMap) catalogs.get(i);
			btnParams[i] = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Weight 1 with MATCH_PARENT makes the buttons share the row's width evenly.
			btnParams[i].weight = 1;
			BtnProfile[i] = new MyButton(context);
			// The first button gets the left-edge drawables and later ones the middle drawables.
			if (i == 0) {
				BtnProfile[i].setNormalDrawable(R.drawable.button_left_selected);
				BtnProfile[i].setSelectedDrawable(R.drawable.button_left_xml);
			} else if (i == buttonSize -1) {
				BtnProfile[i].setNormalDrawable(R.drawable.button_right_selected);
				BtnProfile[i].setSelectedDrawable(R.drawable.button_right_xml);
			} else {
				BtnProfile[i].setNormalDrawable(R.drawable.button_middle_selected);
				BtnProfile[i].setSelectedDrawable(R.drawable.button_middle_xml);
			}
			BtnProfile[i].setTextColor(Color.WHITE);
			BtnProfile[i].setText(catalog.getString("Name"));
			BtnProfile[i].setGravity(Gravity.NO_GRAVITY);
			// Only CENTER_HORIZONTAL takes effect, because each setGravity call replaces the
			// previous one.
			BtnProfile[i].setGravity(Gravity.CENTER_HORIZONTAL);
			BtnProfile[i].setWidth(width);
			// The tag holds the button's position so a click can be mapped back to its catalog
			// index.
			BtnProfile[i].setTag(i);
			BtnProfile[i].setFocusable(false);
			// Every button sends its click to the collection part, not to a listener of its own.
			BtnProfile[i].setOnClickListener(collectionPart); 
			BtnProfile[i].setSingleLine();
			// Long names stay on one line and are cut with an ellipsis at the end.
			BtnProfile[i].setEllipsize(TextUtils.TruncateAt.END);
			collectionPart.addChildView(BtnProfile[i], btnParams[i]);
		}
		// The starting button is selected through the collection; an index outside the array
		// throws.
		collectionPart.selectView(BtnProfile[selectedIndex]);
		collectionPart.setOnClickListener(new TagClickListener(this));
	}

	/**
	 * Hides the keyboard, then shows one body view for index 0 to 7: album, ring, MV, artist,
	 * genre, song, playlist, search. Any other index leaves the body unchanged. Slots 1 and 2 take
	 * the only one-argument parts (rings, MVs; their order is not fixed by anything); slots 3 and 7
	 * take the artist list (beside the genre list) and the search box, whose results replace this
	 * part.
	 */
	static void showCatalog(
			final LocalCatalogPart localcatalogpart,
			final int index) {
		// The keyboard is closed before any body swap, so a keyboard opened by the search box does
		// not stay over the new list.
		localcatalogpart.hideKeyboard();
		switch (index) {
		case 0:
			final LocalAlbumListPart albumListPart = new LocalAlbumListPart(localcatalogpart.bodyPart,
					localcatalogpart);
			// Each case builds a new part with bodyPart as its parent and puts it in place of the
			// body's current content.
			localcatalogpart.bodyPart.replaceContent(albumListPart);
			break;
		case 1:
			final LocalRingListPart ringListPart = new LocalRingListPart(localcatalogpart.bodyPart);
			localcatalogpart.bodyPart.replaceContent(ringListPart);

			break;
		case 2:
			final LocalVideoListPart videoListPart = new LocalVideoListPart(
					localcatalogpart.bodyPart);
			localcatalogpart.bodyPart.replaceContent(videoListPart);
			break;
		case 3:
			final LocalArtistPart artistListPart = new LocalArtistPart(localcatalogpart.bodyPart,
					localcatalogpart);
			localcatalogpart.bodyPart.replaceContent(artistListPart);
			break;
		case 4:
			final LocalGenrePart genreListPart = new LocalGenrePart(
					localcatalogpart.bodyPart, localcatalogpart);
			localcatalogpart.bodyPart.replaceContent(genreListPart);
			break;
		case 5:
			final LocalMusicListPart songListPart = new LocalMusicListPart(localcatalogpart.bodyPart,
					localcatalogpart);
			localcatalogpart.bodyPart.replaceContent(songListPart);
			break;
		case 6:
			final LocalPlaylistPart playListPart = new LocalPlaylistPart(
					localcatalogpart.bodyPart, localcatalogpart);
			localcatalogpart.bodyPart.replaceContent(playListPart);
			break;
		case 7:
			final LocalSearchPart searchPart = new LocalSearchPart(
					localcatalogpart.bodyPart, localcatalogpart);
			localcatalogpart.bodyPart.replaceContent(searchPart);
			break;
		default:
			break;
		}
	}

	/**
	 * Hides the soft keyboard for whichever view has focus; with no focused view it does nothing.
	 */
	final void hideKeyboard() {
		final InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The context must be an Activity, or this cast throws.
		final View currentFocus = ((Activity) getContext()).getCurrentFocus();
		if (currentFocus != null) {
			imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}
}
