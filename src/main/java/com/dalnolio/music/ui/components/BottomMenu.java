/*
 * Builds the bottom tab bar from the bottom_menu layout and turns a tab click into a new page
 * inside the parent part. The constructor publishes itself in the static instance field and has
 * the button collection register its buttons and send clicks back to this menu. It then gives the
 * five tab buttons their normal and selected drawables. onClick reuses a live cached view for the
 * clicked id when one exists, and otherwise builds that id's page and hands it to
 * parentPart.replaceContent.
 */
package com.dalnolio.music.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.ui.ContentPart;
import com.dalnolio.music.ui.SearchPagePart;
import com.dalnolio.music.ui.LocalMusicPart;
import com.dalnolio.music.ui.MorePart;
import com.dalnolio.music.ui.OnlinePlaylistPart;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class BottomMenu extends Part implements View.OnClickListener {

	/**
	 * Holds the most recently built menu, so other code can reach it without a reference; building
	 * a second menu replaces the first.
	 */
	public static BottomMenu instance=null;
	/**
	 * Keys are view ids written as decimal strings and values are soft references to views, so the
	 * garbage collector may clear an entry and onClick then builds the page again.
	 */
	private Map viewCache=new HashMap();
	private com.welderen.softclient.engine.util.view.ButtonCollectionPart collection=null;
	private com.welderen.softclient.engine.util.view.MyButton onlineMusicButton;
	private com.welderen.softclient.engine.util.view.MyButton onlineListButton;
	private com.welderen.softclient.engine.util.view.MyButton localMusicButton;
	private com.welderen.softclient.engine.util.view.MyButton searchButton;
	private com.welderen.softclient.engine.util.view.MyButton moreButton;
	private LinearLayout bottomLayout=null;
	public BottomMenu(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.bottom_menu);
		instance=this;
		collection=(com.welderen.softclient.engine.util.view.ButtonCollectionPart)findViewByIdCompat(R.id.collection);
		collection.registerButtons();
		collection.setOnClickListener(this);
		bottomLayout=(LinearLayout)findViewByIdCompat(R.id.bottom_menu);
		onlineMusicButton=(com.welderen.softclient.engine.util.view.MyButton) findViewByIdCompat(R.id.onlinemusic);
		onlineListButton=(com.welderen.softclient.engine.util.view.MyButton)  findViewByIdCompat(R.id.onlinelist);
		localMusicButton=(com.welderen.softclient.engine.util.view.MyButton) findViewByIdCompat(R.id.localmusic);
		searchButton=(com.welderen.softclient.engine.util.view.MyButton) findViewByIdCompat(R.id.search);
		moreButton=(com.welderen.softclient.engine.util.view.MyButton) findViewByIdCompat(R.id.more);
		setButtonBackgrounds();
	}
	
	/**
	 * parentPart must be set by the time a tab is clicked; the new part replaces whatever the
	 * content area holds.
	 */
	private void showPart(Part part){
		parentPart.replaceContent(part);
	}

	public final void setButtonBackgrounds() {
		onlineMusicButton.setNormalBackground(R.drawable.onlinemusic_xml);
		onlineListButton.setNormalBackground(R.drawable.onlinelist_xml);
		localMusicButton.setNormalBackground(R.drawable.localmusic_xml);
		searchButton.setNormalBackground(R.drawable.search_xml);
		moreButton.setNormalBackground(R.drawable.myfavorites_xml);
		
		onlineMusicButton.setSelectedBackground(R.drawable.onlinemusic_select);
		onlineListButton.setSelectedBackground(R.drawable.onlinelist_select);
		localMusicButton.setSelectedBackground(R.drawable.localmusic_select);
		searchButton.setSelectedBackground(R.drawable.search_select);
		moreButton.setSelectedBackground(R.drawable.myfavorites_select);
		bottomLayout.setBackgroundResource(R.drawable.menuback); 
		
	}

	public final void selectTab(int buttonId) {
		collection.selectButtonDelayed(buttonId);
	}
	/**
	 * Only hiding is handled: passing false changes nothing, and the local music button is never
	 * hidden, so it is the one tab left visible.
	 */
	public final void hideButtons(boolean hide){
		if(hide){
			onlineMusicButton.setVisibility(View.GONE);
			onlineListButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View view) {
		String key=String.valueOf(view.getId());
		if(viewCache.containsKey(key)){
			final SoftReference v=(SoftReference)viewCache.get(key);
			// A cleared soft reference falls through to build the page again instead of returning.
			if(v.get()!=null){
				parentPart.replaceContent((View)v.get());
				return;
			}
		}
		DataNode node=new DataMap();
		switch (view.getId()) {
		case R.id.onlinemusic:
			node.put2("Title", getResources().getString(R.string.onlinemusic));
			// The online music page gets a node with its title and catalog id "0". The list and
			// local pages take no node, so the DataMap goes unused for them.
			node.put2("Catalogid", "0");
			showPart(new ContentPart(parentPart,node,false));
			break;
			
		case R.id.onlinelist:
			showPart(new OnlinePlaylistPart(parentPart));
			break;
			
		case R.id.localmusic://本地音乐
			showPart(new LocalMusicPart(parentPart));
			break;
		case R.id.search://搜索
			node.put2("Title", getResources().getString(R.string.search));
			showPart(new SearchPagePart(parentPart,node));
			break;
		case R.id.more:
			node.put2("Title", getResources().getString(R.string.more));
			showPart(new MorePart(parentPart, node));
			break;
		default:
			break;
		}//end switch
		// Reached only after a page was built, because the cache hit above returns before it.
		System.gc();
	}
}//end
