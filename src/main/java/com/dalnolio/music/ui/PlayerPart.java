/*
 * Builds the music player screen around a shared AudioPlayer. The constructor fills the song
 * fields from player.currentItem and wires the seek bar, previous, next, play/pause and three
 * loop-mode buttons to their listeners. It then checks whether the service already plays this
 * track by comparing saved preferences with the current item. If it does, the screen attaches to
 * the running player; if not, loadSongInfo starts playback. The previous, next, random and
 * selected methods each change currentItem, save its Name, publish a ResponseMessage to
 * LyricsManager and call loadSongInfo. State is shared through the AudioPlayer's fields and its
 * static imageView and infoView.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.http.DrawableCache;
import com.welderen.softclient.engine.util.http.ImageLoader;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.data.localdb.LocalMusicStore;
import com.dalnolio.music.data.server.MPlayerService;
import com.dalnolio.music.lyrics.LyricsManager;
import com.dalnolio.music.lyrics.ResponseMessage;
import com.dalnolio.music.ui.components.LyricView;
import com.dalnolio.music.ui.components.RoundImageViewPart;

import java.io.File;

final class PlayerPart extends DynamicPart{
	
	final AudioPlayer player;
	/**
	 * Beyond the initial value, playPrevious, playNext and playRandom each set this to the index
	 * they chose.
	 */
	int position;
	private AudioManager audioManager;
	boolean panelShown = false;
    private ImageLoader imageLoader = null;
    private TextView title;
    private TextView singer;
    private TextView album;
    RoundImageViewPart img;
    /**
     * These three flags record the loop mode. After the constructor restores a mode for a local
     * track, at most one of them is true.
     */
    boolean randomEnabled = false;
    boolean playAllEnabled = false;
    boolean repeatOneEnabled = false;
    ImageView refreshButton;   
 
	
	public PlayerPart(AudioPlayer player, Part parent) {
		super(parent, R.layout.music_player);
        this.player = player;
		// position starts from player.playIndex and is the playlist index used by playSelected.
		position = player.playIndex;
		img=null;
		imageLoader = null;
		audioManager = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		imageLoader = new ImageLoader(this.getContext());
		
		// The loading text is hidden later, when the screen attaches to a track that is already
		// playing.
		AudioPlayer.infoView = (TextView) findViewByIdCompat(R.id.loading);
		title = (TextView) this.findViewByIdCompat(R.id.title);
		// An empty or missing Title shows the fallback text. For example, a Title of "" fails the
		// first test and a null fails the second.
		if(!"".equals((String) player.currentItem.findValue("Title"))&&
				(String) player.currentItem.findValue("Title")!=null){
			title.setText((String) player.currentItem.findValue("Title"));
		}else{
			title.setText("未知");
		}
		singer = (TextView) this.findViewByIdCompat(R.id.singer);
		// Singer has no fallback, so a missing value leaves the view with whatever setText makes
		// of null.
		singer.setText((String) player.currentItem.findValue("Singer"));
		album = (TextView) this.findViewByIdCompat(R.id.album);
		// lyricView must be set before loadLyric or loadSongInfo runs, because both use it.
		player.lyricView =(LyricView) this.findViewByIdCompat(R.id.lyriList);
		if(!"".equals((String) player.currentItem.findValue("Album"))&&
				(String) player.currentItem.findValue("Album")!=null){
			album.setText((String) player.currentItem.findValue("Album"));
		}else{
			album.setText("未知");
		}
        player.seekBar = (SeekBar) this.findViewByIdCompat(R.id.progress);               
        player.seekBar.setOnSeekBarChangeListener(new AudioProgressSeekListener(this));	
        // The seek bar stays disabled until playback is known to be running, either in play() or
        // when the service is already playing.
        player.seekBar.setEnabled(false); // 禁用播放条
        		
        player.currentTimeView = (TextView) this.findViewByIdCompat(R.id.starttime);
        player.durationView = (TextView) this.findViewByIdCompat(R.id.endtime);
        LinearLayout hoverPanel=(LinearLayout) findViewByIdCompat(R.id.buttom2);
        // The panel starts hidden. refreshButton gets a PanelToggleClickListener for it below.
        hoverPanel.setVisibility(View.GONE); //初始化隐藏悬浮panel
		
        refreshButton = (ImageView) this.findViewByIdCompat(R.id.refresh);            
        ImageView pre = (ImageView) this.findViewByIdCompat(R.id.back);
	    pre.setOnClickListener(new SwitchClickListener(
	    		                                      this));	    
	    AudioPlayer.imageView = (ImageView) this.findViewByIdCompat(R.id.play);	                    
		ImageView next = (ImageView) this.findViewByIdCompat(R.id.foreward);
		next.setOnClickListener(new PrevNextClickListener(
						                                 this));   

		// Online and single tracks lose the previous, next and panel buttons, and their seek bar
		// stays disabled here.
		if((player.playType!=null)&&(player.playType.equals("online")||
				                     player.playType.equals("single"))){
			refreshButton.setEnabled(false);					   
			next.setEnabled(false);
			pre.setEnabled(false);
			refreshButton.setVisibility(View.GONE);
			next.setVisibility(View.GONE);
			pre.setVisibility(View.GONE);
			player.seekBar.setEnabled(false);
		}
		refreshButton.setOnClickListener(new PanelToggleClickListener(
						                                             this,hoverPanel)); 
		AudioPlayer.imageView.setOnClickListener(new PlayPauseClickListener(
						                                              this));
		
		//添加播放模式图标
		/*****drawable中为全部播放的图片******/
		ImageView refresh = (ImageView) this.findViewByIdCompat(R.id.refresh1);//全部播放
		ImageView repeat = (ImageView) this.findViewByIdCompat(R.id.repeat);//单曲循环
		ImageView radom = (ImageView) this.findViewByIdCompat(R.id.radom);//随机播放
		// Each mode listener receives all three mode images, not only its own.
		refresh.setImageResource(R.drawable.player_all_1);
		refresh.setOnClickListener(new ModeToggleClickListener(
						                               this,refresh,repeat,
						                                radom));
		repeat.setImageResource(R.drawable.repeat);
		repeat.setOnClickListener(new RepeatModeClickListener(
								                           this,repeat,radom,
								                            refresh));
		
		radom.setImageResource(R.drawable.radom);
		radom.setOnClickListener(new RandomModeClickListener(
				                                          this,
                                                           radom,repeat,
                                                           refresh));
		//添加播放模式图标end
			
		AudioPlayer.imageView.setImageResource(R.drawable.ic_media_play);
		// These activity-private preferences hold the stored loop mode and the identity of the
		// last track played.
		SharedPreferences positionPre = player.getPreferences(Context.MODE_PRIVATE);
		boolean same = false;
		// Only local tracks restore a loop mode: 1 plays all, 2 repeats one, 3 plays at random.
		// Any other value leaves all three flags false and the icons at their defaults.
		if ((player.playType!=null)&&(player.playType.equals("local"))) {			
			int mode = AudioPlayer.getLoopMode(positionPre);
			System.out.println("state"+mode);
			switch (mode) {
			case 1:	
				playAllEnabled = true;
				if (playAllEnabled) {
					refresh.setImageResource(R.drawable.player_8);
				}else{
					refresh.setImageResource(R.drawable.player_all_1);
				}
				randomEnabled = false;
				repeatOneEnabled = false;
				repeat.setImageResource(R.drawable.repeat);
				radom.setImageResource(R.drawable.radom);
				//存储模式
				player.loopMode = 1;
				player.saveLoopMode();
				
				// refreshButton's icon mirrors the active mode, here play-all.
				refreshButton.setImageResource(R.drawable.player_8);
				break;
			case 2:	
				// The flag starts false, so this toggle always makes it true.
				repeatOneEnabled = !repeatOneEnabled;
				if (repeatOneEnabled) {
					repeat.setImageResource(R.drawable.repeat1);
				}else{
					repeat.setImageResource(R.drawable.repeat);
				}
				radom.setImageResource(R.drawable.radom);
				refresh.setImageResource(R.drawable.player_all_1);
				playAllEnabled = false;
				randomEnabled = false;		
				//存储模式
				player.loopMode = 2;
				player.saveLoopMode();
				
				refreshButton.setImageResource(R.drawable.repeat1);
				break;
			case 3:
				randomEnabled = !randomEnabled;
				if (randomEnabled) {
					radom.setImageResource(R.drawable.radom1);
				}else{
					radom.setImageResource(R.drawable.radom);
				}
				repeat.setImageResource(R.drawable.repeat);
				refresh.setImageResource(R.drawable.player_all_1);
				playAllEnabled = false;
				repeatOneEnabled = false;
				//存储模式
				player.loopMode = 3;
				player.saveLoopMode();
				
				refreshButton.setImageResource(R.drawable.radom1);
				break;
			default:	
				break;
			}
			// A local track counts as the same track when the stored "name" equals its Name.
			String  name = positionPre.getString("name",null);
			same = (name!=null&&name.equals(player.currentItem.getString("Name")));
		}else if(player.playType!=null&&player.playType.equals("online")){
			// An online track must match both the stored title and the stored URL.
			String  title = positionPre.getString("title",null);
			String  URL = positionPre.getString("URL",null);
			same = (title!=null&&title.equals(player.currentItem.getString("Title"))
					&&URL!=null&&URL.equals(player.currentItem.getString("URL")));
			
		}else if(player.playType!=null&&player.playType.equals("single")){
			String  name = positionPre.getString("name",null);
			same = (name!=null&&name.equals(player.currentItem.getString("Name")));
		}
			/*******************显示当前进度*******************/
			if ((positionPre != null) && same && MPlayerService.hasPlayer()) { 
				// positionPre存在且音乐未停止
				player.duration = MPlayerService.getDuration();
				// The service already plays this track, so the screen takes its duration and
				// position instead of restarting playback, and the running player's end, errors and
				// seeks now reach this screen.
				MPlayerService.player.setOnCompletionListener(new CompletionListener(this));
				// With these listeners set, the running player's errors and seek completions are
				// reported to this screen.
				MPlayerService.player.setOnErrorListener(new PlayErrorListener(this));
				MPlayerService.player.setOnSeekCompleteListener(new SeekCompleteListener(this));
				player.durationView.setText(AudioPlayer.formatTime(player.duration));
				// The seek bar's maximum is the service's duration, so progress uses the same
				// scale as the positions the UI handler writes.
				player.seekBar.setMax(player.duration);
				AudioPlayer.infoView.setVisibility(View.GONE);
				
				// Lyrics are loaded here only in the attach case; loadSongInfo does not load them.
				loadLyric(player.currentItem);
				img = (RoundImageViewPart) findViewByIdCompat(R.id.songerImage);
				String url=player.currentItem.getString("ImgUrl");
				// With an image URL, the cached drawable or a default head image is shown at once
				// while the loader fetches the URL.
				if(!TextUtils.isEmpty(url)){							
					img.setImage(DrawableCache.get(url) != null ? DrawableCache
							.get(url): this.getResources().getDrawable(
									R.drawable.defaultheadimg));
					imageLoader.enqueue(url);	
					imageLoader.setListener(new SongUrlCallback(this,url));
				}else{
					// Without an image URL, album art comes from the local store by album_id. When
					// none is found, the image is cleared.
					Long songid=player.currentItem.getLong("album_id");
					System.out.println("album_id"+songid);
					Bitmap albumArt=LocalMusicStore.loadAlbumArt(this.getContext(), songid);
					if(albumArt!=null){							
						img.setImage(new BitmapDrawable(albumArt));
					}else{
						img.setImage((Drawable)null);
					}
				}
				// 悬浮按钮播放暂停状态控制
				if (MPlayerService.isPlaying()) {
					// running must be true before code 2 is handled. Otherwise the progress
					// refreshes (code 3) would be ignored.
					AudioPlayer.imageView.setImageResource(R.drawable.ic_media_pause);
					// 设置播放条
					player.seekBar.setEnabled(true);
					// 启动handler刷新seekbar进度
					player.running = true;
					// Code 2 restarts the progress thread. For online and single tracks it also
					// resumes the service.
					player.uiHandler.sendMessage(player.uiHandler.obtainMessage(2));
				} else {

					// 默认状态为暂停

					AudioPlayer.imageView.setImageResource(R.drawable.ic_media_play);
					// When paused, the saved position is shown once, and no progress thread is
					// started.
					player.seekBar.setEnabled(false); // 禁用播放条
					player.running = false;
					// 进入界面时，更新当前进度
					int currentPosition = MPlayerService.getPosition();
					// 设置播放条播放位置及显示时间
					player.currentTimeView.setText(AudioPlayer.formatTime(currentPosition));
					player.seekBar.setProgress(currentPosition);
				}

		} else {

			// 更新players界面
			loadSongInfo(player.currentItem);

		}
	}
	
	/**
	 * Loads lyrics from a fixed folder by title. For example, the title "Song" gives
	 * /sdcard/OWVideoDownloads/Song.lrc. A missing file shows a toast and leaves the view reset.
	 */
	void loadLyric(DataMap data) {
		player.lyricView.reset();
		String filePath="/sdcard/OWVideoDownloads/"+ data.getString("Title")
		                .concat(".lrc");
		File lrcFile=new File(filePath);
		if(lrcFile.exists()){
			player.lyricView.load(filePath);
		}else{
			Toast.makeText(this.getContext(),"没有歌词文件", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Shows the item's cover and text, registers the playback listeners, then asks the service to
	 * start playback of the item's URL.
	 */
	private void loadSongInfo(DataMap data) {

		img = (RoundImageViewPart) findViewByIdCompat(R.id.songerImage);
		
		String url=data.getString("ImgUrl");
		if(!TextUtils.isEmpty(url)){
			img.setImage(DrawableCache.get(url) != null ? DrawableCache
					.get(url): this.getResources().getDrawable(
							R.drawable.defaultheadimg));
			imageLoader.enqueue(url);	
			imageLoader.setListener(new PlayerImageCallback(this,url));
		}else{
			Long songid=player.currentItem.getLong("album_id");
			System.out.println("album_id"+songid);
			Bitmap albumArt=LocalMusicStore.loadAlbumArt(this.getContext(), songid);
			if(albumArt!=null){							
				img.setImage(new BitmapDrawable(albumArt));
			}else{
				img.setImage((Drawable)null);
			}
		}

		// Unlike the constructor, the title and singer are set here without the fallback text;
		// only the album gets it.
		title.setText((String) data.findValue("Title"));
		singer.setText((String) data.findValue("Singer"));
		if(!"".equals((String) data.findValue("Album"))&&
				(String) data.findValue("Album")!=null){
			album.setText((String) data.findValue("Album"));
		}else{
			album.setText("未知");
		}
		
		// The status bar's center text also shows the title.
		player.statusBar.setCenterText((String) data.findValue("Title"));

		// The play icon is set here, and nothing in this method switches it to pause.
		AudioPlayer.imageView.setImageResource(R.drawable.ic_media_play);
		String url1 = (String) data.findValue("URL");
		// An online track streams from its URL; other network URLs play the local copy named by Name.
		if (URLUtil.isNetworkUrl(url1) && !"online".equals(player.playType)) {
			url1 = "file:///data/data/com.dalnolio.music/files/"
					+ (String) data.findValue("Name");
		}

		// All four listeners are set before startPlayback is called.
		MPlayerService.setPreparedListener(new PreparedListener(this));
		MPlayerService.setCompletionListener(new CompletionListener(this));
		MPlayerService.setErrorListener(new PlayErrorListener(this));
		MPlayerService.setSeekCompleteListener(new SeekCompleteListener(this));
		MPlayerService.startPlayback(this.getContext(), url1,player.playType);
	}

	// 播放上一首
	void playPrevious() {
		// Does nothing unless AudioPlayer.isTickDue returns true. The same holds for playNext.
		if (AudioPlayer.isTickDue(player)) {
			if (player.updateThread != null)
				player.updateThread.interrupt();
			// The index wraps around. In a 5-item list, item 0 steps back to index 4. An item not
			// in the list gives indexOf -1, so -2, which also wraps to the last item.
			int index = player.playList.indexOf(player.currentItem) - 1;
			if (index < 0) {
				index = player.playList.size() - 1;
			}
			player.currentItem = (DataMap) player.playList.get(index);
			// The new Name is stored under "name" so the constructor can recognise the track
			// later; the ResponseMessage also records the index.
			SharedPreferences.Editor editor = player.getPreferences(Context.MODE_PRIVATE).edit();
			editor.putString("name", player.currentItem.getString("Name"));
			// commit writes the preference synchronously, before playback of the new track begins.
			editor.commit();
			LyricsManager manager = LyricsManager.getInstance();
			// The ResponseMessage carries the play type, the list, the new item and its index to
			// the LyricsManager singleton.
			ResponseMessage playState = new ResponseMessage();
			playState.message = player.playType;
			playState.data = player.playList;
			playState.params = player.currentItem;
			playState.code = index;
			position = index;
			manager.setResult(playState);
			loadSongInfo(player.currentItem);
		}
	}

	// 随机播放一首
	void playRandom() {
		// Math.random() is in [0, 1), so the index lies between 0 and size-1. For example, 0.99
		// with 5 items gives 4. Unlike playPrevious and playNext, this method runs with no
		// isTickDue check.
		int index = (int) (Math.random() * player.playList.size());
		player.currentItem = (DataMap) player.playList.get(index);
		SharedPreferences.Editor editor = player.getPreferences(Context.MODE_PRIVATE).edit();
		editor.putString("name", player.currentItem.getString("Name"));
		editor.commit();
		LyricsManager manager = LyricsManager.getInstance();
		ResponseMessage playState = new ResponseMessage();
		playState.message = player.playType;
		playState.data = player.playList;
		playState.params = player.currentItem;
		playState.code = index;
		position = index;
		manager.setResult(playState);
		loadSongInfo(player.currentItem);
	}

	// 播放下一首
	void playNext() {
		if (AudioPlayer.isTickDue(player)) {
			if (player.updateThread != null)
				player.updateThread.interrupt();
			// The index wraps past the end. In a 5-item list, index 4 moves to 0, and an item not
			// in the list (indexOf -1) gives 0.
			int index = player.playList.indexOf(player.currentItem) + 1;
			if (index > player.playList.size() - 1) {
				index = 0;
			}
			player.currentItem = (DataMap) player.playList.get(index);
			SharedPreferences.Editor editor = player.getPreferences(Context.MODE_PRIVATE).edit();
			editor.putString("name", player.currentItem.getString("Name"));
			editor.commit();
			LyricsManager manager = LyricsManager.getInstance();
			ResponseMessage playState = new ResponseMessage();
			playState.message = player.playType;
			playState.data = player.playList;
			playState.params = player.currentItem;
			playState.code = index;
			position = index;
			manager.setResult(playState);
			loadSongInfo(player.currentItem);
		}
	}

	void pause() {
		// The position and the saved time are taken only while the service is playing. The icon,
		// running and the seek bar are reset in every case.
		if (MPlayerService.isPlaying()) {
			MPlayerService.getPlayPosition();
			player.saveCurrentTime();
			MPlayerService.pause();
		}
		AudioPlayer.imageView.setImageResource(R.drawable.ic_media_play);
		// running false makes the UI handler ignore refresh messages.
		player.running = false;
		player.seekBar.setEnabled(false);
	}

	void play() {
		// The message is queued, so it is handled after this method returns, by which time running
		// is already true.
		player.uiHandler.sendMessage(player.uiHandler.obtainMessage(2));
		AudioPlayer.imageView.setImageResource(R.drawable.ic_media_pause);
		MPlayerService.resume();
		player.seekBar.setEnabled(true);
		player.running = true;
		// 尚未创建播放器时重新加载歌曲
		if (MPlayerService.player == null) {
			loadSongInfo(player.currentItem);
		}
	}

	// 播放列表中 position 位置的歌曲
	void playSelected() {
		// position is used as it stands and is not changed here.
		player.currentItem = (DataMap) player.playList.get(position);
		SharedPreferences.Editor editor = player.getPreferences(Context.MODE_PRIVATE).edit();
		editor.putString("name", player.currentItem.getString("Name"));
		editor.commit();
		LyricsManager manager = LyricsManager.getInstance();
		ResponseMessage playState = new ResponseMessage();
		playState.message = player.playType;
		playState.data = player.playList;
		playState.params = player.currentItem;
		playState.code = position;
		manager.setResult(playState);
		loadSongInfo(player.currentItem);
	}
	
	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// AudioPlayer.initialized is true only while this window is GONE.
		if(View.GONE==visibility){
			AudioPlayer.initialized=true;
		}else{
			AudioPlayer.initialized=false;
		}
	}
}
