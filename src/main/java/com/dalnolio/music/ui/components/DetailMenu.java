/*
 * Bottom menu for a song's detail page, inflated from detail_menu, offering comments, a lyric
 * download and the download manager. Both constructors run setUpButtons, which points each child
 * of the button collection at the collection and the collection at this menu. A click therefore
 * travels from the child to the collection and then to onClick here. onClick either swaps in the
 * comment or download-management page through parentPart, or starts an asynchronous lyric request
 * for the song held in the static songInfo.
 */
package com.dalnolio.music.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.download.DownloadFile;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.LyricsRequest;
import com.dalnolio.music.ui.CommentPart;
import com.dalnolio.music.ui.DownloadPart;
import com.dalnolio.music.ui.MainActivity;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class DetailMenu extends Part implements View.OnClickListener{
	private Map viewCache=new HashMap();
	private DetailButtonCollectionPart collection=null;
	private com.welderen.softclient.engine.util.view.MyButton commentButton;
	private com.welderen.softclient.engine.util.view.MyButton downloadLyricButton;
	private com.welderen.softclient.engine.util.view.MyButton downloadManageButton;
	
	/**
	 * Only the Part constructor sets this; the layout constructor leaves it null, yet both the
	 * comment page and saveLyric read it.
	 */
	DataNode info=null; 
	/**
	 * Shared by every menu; the lyric button does nothing while it is null.
	 */
	public static DataNode songInfo = null;
	
	private LinearLayout bottomLayout=null;
	public static DetailMenu instance=null;

	public DetailMenu(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.detail_menu);
		setUpButtons();

	}
	
	public DetailMenu(Part parent, DataNode info) {
		super(parent, R.layout.detail_menu);
		this.info = info;
		setUpButtons();
	}
	
	private void setUpButtons()
	{
		instance=this;
		collection=(DetailButtonCollectionPart)findViewByIdCompat(R.id.collection);
		// route clicks of every child button through the collection
		for(int i=collection.getChildCount()-1;i>=0;i--){
			// Each child must be this MyButton type or the cast fails; every non-null child gets
			// the collection as its click listener.
			com.welderen.softclient.engine.util.view.MyButton child=(com.welderen.softclient.engine.util.view.MyButton)collection.getChildAt(i);
			if(child!=null){
				child.setOnClickListener(collection);
			}
		}
		collection.setOnClickListener(this);
		bottomLayout=(LinearLayout)findViewByIdCompat(R.id.bottom_menu);
		commentButton=(com.welderen.softclient.engine.util.view.MyButton)findViewByIdCompat(R.id.comment);
		downloadLyricButton=(com.welderen.softclient.engine.util.view.MyButton)findViewByIdCompat(R.id.downloadlyric);
		downloadManageButton=(com.welderen.softclient.engine.util.view.MyButton)findViewByIdCompat(R.id.downloadmanage);
		commentButton.setNormalBackground(R.drawable.comment);
		downloadLyricButton.setNormalBackground(R.drawable.downloadlyric);
		downloadManageButton.setNormalBackground(R.drawable.mydownload);
		commentButton.setSelectedBackground(R.drawable.comment_selected);
		downloadLyricButton.setSelectedBackground(R.drawable.downloadlyric_selected);
		downloadManageButton.setSelectedBackground(R.drawable.mydownload_selected);
		bottomLayout.setBackgroundResource(R.drawable.menuback); 
	}
	
	/**
	 * save the downloaded lyric text as "<Title>.lrc" in the download folder
	 */
	static void saveLyric(DetailMenu menu, String lyric){
		// Null or empty lyric text writes no file.
		if(lyric!=null && lyric.length()>0){
			DownloadFile writer=new DownloadFile(menu.getContext());
			// Path separators in the title become underscores, so a title such as "A/B" is saved
			// as "A_B.lrc" in the fixed directory rather than in a subfolder.
			String name=String.valueOf(menu.info.getString("Title")).replace('/', '_').replace('\\', '_');
			writer.setFileName(name+".lrc");
			writer.setDirectory("/sdcard/OWVideoDownloads");
			writer.open();
			writer.write(lyric.getBytes(), lyric.getBytes().length);
			writer.close();
		}
	}
	
	private void showPart(Part part){
		parentPart.replaceContent(part);
	}
	
	@Override
	public void onClick(View view) {
		String key=String.valueOf(view.getId());
		if(viewCache.containsKey(key)){
			final SoftReference v=(SoftReference)viewCache.get(key);
			if(v.get()!=null){
				parentPart.replaceContent((View)v.get());
				return;
			}
		}
		// Ids that match no case fall through to System.gc with nothing shown.
		switch (view.getId()) {
		case R.id.comment:
			showPart(new CommentPart(parentPart, info));
			break;
		case R.id.downloadlyric:
			// The request is built from songInfo's Lyricurl and runs asynchronously. The status
			// text is sent through MainActivity.dispatchText right after the request starts,
			// before any result arrives.
			if(songInfo != null){
				LyricsRequest lyricsRequest = new LyricsRequest(this.getContext());
				lyricsRequest.setLrcUrl(songInfo.getString("Lyricurl"));
				lyricsRequest.attachPart(new LyricDownloadListener(this));
				lyricsRequest.executeAsync();
				
				MainActivity.dispatchText("正在下载歌词");
			}
			
			break;
			
		case R.id.downloadmanage:
			// The download page gets a node that holds only its title.
			DataNode node=new DataMap();
			node.put2("Title", this.getResources().getString(R.string.download_manage));
			showPart(new DownloadPart(parentPart,node));
			break;
		}
		System.gc();
	}

}
