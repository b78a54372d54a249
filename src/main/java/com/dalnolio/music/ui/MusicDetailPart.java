/*
 * Builds the music detail view from the owner DetailPart's responseBody and detailParams: the
 * cover image, the singer, album and duration lines, and a list of purchase options when the owner
 * has a buyType. The part shares the owner's state, such as imageLoader, toast and clickGuard.
 * confirmOrder, playOnline and loadLyric are package-visible actions, and each reads the owner's
 * data. Tapping an option row goes to a ListItemClickListener bound to this part.
 */
package com.dalnolio.music.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.helper.CommonUtils;
import com.welderen.softclient.engine.util.http.DrawableCache;
import com.welderen.softclient.engine.util.view.ImageListView;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.LyricsRequest;
import com.dalnolio.music.ui.components.ContentHolder;
import com.dalnolio.music.ui.components.RoundImageViewPart;

final class MusicDetailPart extends Part {
	/**
	 * Supplies what this part shows (responseBody, detailParams, buyType) and the shared
	 * imageLoader, toast and clickGuard.
	 */
	final DetailPart owner;
    ImageListView list = null;
    DetailRowHolder player = null;
    RoundImageViewPart cover = null;
    DataNode info = null;
    private TextView authorText = null;
    private TextView albumText = null;
    private TextView lengthText = null;
    private TextView genreText = null;
    private TextView companyText = null;
	Handler handler = new PlayDownloadHandler(this);
    /**
     * Music detail
     * @param owner
     * @param parent
     */
    public MusicDetailPart(DetailPart owner, Part parent) {
        // Inflates R.layout.music_detail, so every findViewByIdCompat lookup below depends on that
        // layout's ids.
        super(parent, R.layout.music_detail);
        this.owner = owner;
        this.cover = (RoundImageViewPart) findViewByIdCompat(R.id.picimg);
        this.authorText = (TextView) findViewByIdCompat(R.id.author);
        this.albumText = (TextView) findViewByIdCompat(R.id.album);
        this.lengthText = (TextView) findViewByIdCompat(R.id.len);
        this.genreText = (TextView) findViewByIdCompat(R.id.genre);
        this.companyText = (TextView) findViewByIdCompat(R.id.company);
        
        this.list = (ImageListView) findViewByIdCompat(R.id.img_listview);
        // A divider height of 0 removes the gaps between option rows.
        this.list.setDividerHeight(0);
        
        // Shows the cached cover at once, or the default head image when none is cached; the
        // loader gets its callback for this part before the URL, whose load starts at once.
        String sourceUrl = owner.responseBody.getString("Picurl");
        this.cover.setImage(DrawableCache.get(sourceUrl) != null ? DrawableCache.get(sourceUrl)
                : getResources().getDrawable(R.drawable.defaultheadimg));
        owner.imageLoader.setListener(new DetailImageCallback(this, sourceUrl));
        owner.imageLoader.enqueue(sourceUrl);
        
        // Singer, album and duration lines are filled only when present; a null or empty duration is
        // skipped rather than formatted.
        if(owner.detailParams.hasKey("Singer")){
        	this.authorText.setText("歌手："+owner.detailParams.getString("Singer"));
        }
        if(owner.detailParams.hasKey("Album")){
        	this.albumText.setText("专辑："+owner.detailParams.getString("Album"));
        }
        
        if(owner.detailParams.hasKey("Duration")){
        	String length = owner.detailParams.getString("Duration");
    		if(length != null && !"".equals(length)){
    			length = CommonUtils.formatDuration(length);
    			this.lengthText.setText("时长："+length);
    		}
        }
        
        // With no buyType the option list gets no data and no item listener, so it stays empty.
        if(owner.buyType != null){
	        this.list.setData(new MoreViewFactory(this),
	        		owner.buyType
	        );
	        this.list.setOnItemClickListener(new ListItemClickListener(this));
        }

    }

    /**
     * The question is built from the item's Desc, e.g. Desc 订购 gives 确定订购?; the yes button hands
     * that same item to OrderConfirmListener.
     */
    void confirmOrder(DataNode item) {
        // Confirms an order only when the owner allows ordering and none is in progress; otherwise
        // the owner's hint toast is shown.
        if (DetailPart.isClickAllowed(owner) && !owner.clickGuard) {
            new AlertDialog.Builder(getContext()).setTitle("订购操作")
                    .setMessage("确定" + item.getString("Desc") + "?")
                    .setNegativeButton(R.string.no, new EmptyDialogClickListener(this))
                    .setNeutralButton(R.string.yes, new OrderConfirmListener(this, item)).create().show();
        } else {
            owner.toast.show();
        }
    }

    /**
     * Packs the song into a DataMap with its title, the cover URL from Picurl, the given url and
     * the singer. It wraps the record in a ContentHolder under ONLINE_MUSIC and opens AudioPlayer
     * with type online.
     */
    void playOnline(String url) {
        DataMap record = new DataMap();
        String singer = owner.detailParams.getString("Singer");
        CommonUtils.formatDuration(owner.detailParams.getString("Duration"));
        record.put("Title", owner.detailParams.getString("Title"));
        record.put("ImgUrl", owner.responseBody.getString("Picurl"));
        record.put("URL", url);
        System.out.println("url----------->" + url);
        record.put("Singer", singer);
        Intent intent = new Intent();
        intent.setClass(owner.getContext(), AudioPlayer.class);
        Bundle mbundle = new Bundle();
        mbundle.putString("type", "online");
        intent.putExtras(mbundle);
        ContentHolder holder = new ContentHolder();
        holder.setRecord(record);
        intent.putExtra("ONLINE_MUSIC", holder);
        ((Activity) owner.getContext()).startActivity(intent);
    }

    /**
     * Requests the lyric from the owner's Lyricurl asynchronously; the url argument is not sent,
     * only handed to LyricCallback together with this part.
     */
    void loadLyric(String url) {
        LyricsRequest request = new LyricsRequest(getContext());
        request.setLrcUrl(owner.responseBody.getString("Lyricurl"));
        // The callback is attached before executeAsync so that it is in place when the request
        // runs.
        request.attachPart(new LyricCallback(this, url));
        request.executeAsync();
    }
}
