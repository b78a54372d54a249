package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.back;
import static com.dalnolio.music.ui.Screen.collect;
import static com.dalnolio.music.ui.Screen.items;
import static com.dalnolio.music.ui.Screen.list;
import static com.dalnolio.music.ui.Screen.online;
import static com.dalnolio.music.ui.Screen.order;
import static com.dalnolio.music.ui.Screen.row;
import static com.dalnolio.music.ui.Screen.rows;
import static com.dalnolio.music.ui.Screen.scrollToEnd;
import static com.dalnolio.music.ui.Screen.songDetail;
import static com.dalnolio.music.ui.Screen.tap;
import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnolio.music.R;
import com.dalnolio.music.StubServer;
import com.dalnolio.music.data.server.DownloadServiceApp;
import com.dalnolio.music.ui.components.ContentHolder;
import com.dalnolio.music.ui.components.ProgressPart;
import com.dalnolio.music.ui.components.RoundImageViewPart;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.DrawableCache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import musicstub.MusicStub;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The online-music tab of MainActivity: catalogs, catalog tabs, paging, albums, song detail and ordering. */
@RunWith(RobolectricTestRunner.class)
public class OnlineMusicTest {
    @Rule
    public final StubServer server = new StubServer();

    private static final List<String> ROOT = List.of("热门榜单", "音乐分类", "专辑推荐", "新歌速递");
    /** The order options of song 1001 (Love Letter), as the stand-in's data gives them. */
    private static final List<String> OPTIONS = List.of("在线试听 0.10元", "整曲播放 0.50元", "下载MP3 1.00元",
            "下载高品质MP3 2.00元", "下载铃声 1.00元", "观看MV 1.00元");
    private static final File LYRIC = new File("/sdcard/OWVideoDownloads/Love Letter.lrc");

    private MainActivity main;

    @After
    public void dropLyric() {
        Screen.dropWritten(LYRIC);
    }

    /** Runs the main looper one task at a time until the value is there, to see a state that the next task ends. */
    private static <T> T step(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            T v = value.get();
            if (v != null) {
                return v;
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets the 3 s between two accepted taps pass. */
    private static void pause() throws InterruptedException {
        Thread.sleep(3100);
    }

    private ViewGroup tabs() {
        return main.findViewById(R.id.collection);
    }

    /** Job 1: a root catalog opens one tab per sibling, the chosen one highlighted; Back returns. */
    @Test
    public void rootCatalogOpensItsSiblingsAsTabs() throws Exception {
        main = online();
        List<String> root = texts(main, R.id.body);
        tap(main, "音乐分类");
        until(() -> texts(main, R.id.body).contains("摇滚"));
        assertEquals(ROOT, texts(tabs()));
        for (int i = 0; i < ROOT.size(); i++) {
            int drawn = shadowOf(tabs().getChildAt(i).getBackground()).getCreatedFromResId();
            assertEquals(ROOT.get(i), i == 1, drawn == R.drawable.button_middle_selected);
        }
        back(main);
        assertEquals(root, until(() -> texts(main, R.id.body)));
    }

    /** Job 2 and its paging rule: progress, then a page; the end of the list appends pages while Last is "0". */
    @Test
    public void catalogPageShowsProgressThenAppendsPagesToTheLast() throws Exception {
        main = online();
        tap(main, "热门榜单");
        shadowOf(Looper.getMainLooper()).runOneTask();
        List<ProgressPart> progress = new ArrayList<>();
        collect(main.findViewById(R.id.body), ProgressPart.class, progress);
        assertEquals(1, progress.size());

        assertEquals(5, (int) until(() -> list(main) != null && list(main).getFooterViewsCount() == 1 ? rows(main) : null));
        scrollToEnd(main);
        until(() -> rows(main) == 10);
        scrollToEnd(main);
        until(() -> rows(main) == 12);
        scrollToEnd(main);
        until(() -> list(main).getFooterViewsCount() == 0);
        assertEquals(12, rows(main));
    }

    /** Catalogtype 3: its sub-catalogs first, then its content, in one list. */
    @Test
    public void bothTypeMergesCatalogsThenContent() throws Exception {
        main = online();
        tap(main, "专辑推荐");
        List<String> shown = until(() -> texts(main, R.id.body).contains("【专辑】Blue Horizon") ? texts(list(main)) : null);
        assertEquals(List.of("华语专辑", "欧美专辑", "【专辑】Blue Horizon", "Lin Yu"), shown);
    }

    /** Job 3: an album row opens its songs; a catalog row opens nested tabs, an empty one the no-record prompt. */
    @Test
    public void albumRowOpensSongsAndCatalogRowNestedTabs() throws Exception {
        main = online();
        tap(main, "专辑推荐");
        tap(main, "欧美专辑");
        String none = main.getString(R.string.no_record_of_prompt);
        until(() -> texts(main, R.id.body).contains(none));
        assertEquals(List.of("华语专辑", "欧美专辑"), texts(tabs()));

        back(main);
        tap(main, "【专辑】Blue Horizon");
        until(() -> texts(main, R.id.body).contains("Paper Boats"));
        assertEquals("Blue Horizon", texts(main, R.id.body).get(1));
        assertEquals(5, rows(main));
    }
    /** Job 4: a song's detail icon opens its detail; its menu replaces the bottom tabs until Back. */
    @Test
    public void songDetailShowsCoverFieldsAndOptionsInPlaceOfTheTabs() throws Exception {
        DrawableCache.clear(); // static: a cover loaded by an earlier test would show at once
        main = online();
        tap(main, "热门榜单");
        List<String> songs = until(() -> texts(main, R.id.body).contains("Love Letter") ? texts(main, R.id.body) : null);
        row(main, "Love Letter").findViewById(R.id.picicon).performClick();
        ImageView cover = step(() -> {
            List<RoundImageViewPart> covers = new ArrayList<>();
            collect(main.findViewById(R.id.body), RoundImageViewPart.class, covers);
            return covers.isEmpty() ? null : (ImageView) covers.get(0).getChildAt(0);
        });
        assertEquals(R.drawable.defaultheadimg, shadowOf(cover.getDrawable()).getCreatedFromResId());
        until(() -> shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.defaultheadimg);

        List<String> shown = texts(main, R.id.body);
        assertEquals(List.of("Love Letter", "歌手：Lin Yu", "专辑：Blue Horizon", "时长：03:35"), shown.subList(1, 5));
        assertEquals(OPTIONS, items(main).stream().map(row -> String.join("", row)).toList());
        assertEquals(List.of("评论", "下载歌词", "下载管理"), texts(main, R.id.menu));

        back(main);
        assertEquals(List.of("在线音乐", "在线歌单", "本地音乐", "搜索", "更多"), texts(main, R.id.menu));
        assertEquals(songs, texts(main, R.id.body));
    }

    /** Job 5, unpaid (the stand-in's default): the refusal toast, nothing opens or downloads; a later tap is taken. */
    @Test
    public void unpaidOrderIsRefusedAndOpensNothing() throws Exception {
        main = songDetail("Love Letter");
        for (int tap = 0; tap < 2; tap++) {
            order(main, OPTIONS.get(0));
            until(() -> ShadowToast.showedToast("联网失败!"));
            ShadowToast.reset();
            assertNull(shadowOf(main).getNextStartedActivity());
            assertNull(download());
            pause();
        }
    }

    /** Job 5: a second tap within 3 s is refused with the "too frequent" toast and asks nothing. */
    @Test
    public void secondTapWithinThreeSecondsIsTooFrequent() throws Exception {
        main = songDetail("Love Letter");
        order(main, OPTIONS.get(0));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        tap(main, OPTIONS.get(2));
        assertEquals("您操作的太频繁了", ShadowToast.getTextOfLatestToast());
        assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Job 5, paid Saletype 1: the missing lyric is fetched and saved, then AudioPlayer opens "online" on the reply's Url. */
    @Test
    public void paidOnlinePlayFetchesTheLyricThenOpensThePlayer() throws Exception {
        Intent play = paidOrderOpens(OPTIONS.get(0), AudioPlayer.class);
        assertEquals("online", play.getStringExtra("type"));
        DataNode record = ((ContentHolder) play.getSerializableExtra("ONLINE_MUSIC")).getRecord();
        assertEquals(MusicStub.BASE + "/media/audio/1001.wav", record.getString("URL"));
        assertTrue(new String(Files.readAllBytes(LYRIC.toPath()), StandardCharsets.UTF_8).contains("[00:12.50]I wrote your name"));
    }

    /** Job 5, paid Saletype 3 Srctype 4: the video player opens on the reply's Url. */
    @Test
    public void paidVideoOpensTheVideoPlayerOnTheUrl() throws Exception {
        Intent video = paidOrderOpens(OPTIONS.get(5), NewVideoPlayerActivity.class);
        DataNode record = ((ContentHolder) video.getSerializableExtra("VideoData")).getRecord();
        assertEquals(MusicStub.BASE + "/media/video/1001.3gp", record.getString("PlayUrl"));
    }

    /** Orders the option of Love Letter, paid, and returns the intent of the screen that it opens. */
    private Intent paidOrderOpens(String option, Class<?> screen) throws InterruptedException {
        server.stub.setPaid(true);
        main = songDetail("Love Letter");
        order(main, option);
        Intent intent = until(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Job 5, paid Saletype 4: each download kind is queued with its type and file name. */
    @Test
    public void paidDownloadsQueueTheirTypes() throws Exception {
        server.stub.setPaid(true);
        main = songDetail("Love Letter");
        String[][] kinds = {{OPTIONS.get(2), "102", "Love Letter.mp3", "audio/1001.wav"},
                {OPTIONS.get(3), "103", "Love Letter.mp3", "hifi/1001.wav"}, {OPTIONS.get(4), "104", "Love Letter.3gp", "ring/1001.wav"}};
        for (String[] kind : kinds) {
            order(main, kind[0]);
            Intent queued = until(this::download);
            assertEquals(List.of(kind[1], kind[2], MusicStub.BASE + "/media/" + kind[3]),
                    List.of(queued.getStringExtra("Type"), queued.getStringExtra("Title"), queued.getStringExtra("Url")));
            pause();
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The next download-service intent started since the last call, or null. */
    private Intent download() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (DownloadServiceApp.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }
}
