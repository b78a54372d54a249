package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.click;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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
        // The app writes it where the code names; the directories too when this run made them.
        if (LYRIC.delete()) {
            LYRIC.getParentFile().delete();
            LYRIC.getParentFile().getParentFile().delete();
        }
    }

    /** MainActivity as LoginActivity opens it online, once its tab shows the root catalogs. */
    private MainActivity online() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("offline", false);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        until(() -> texts(main, R.id.body).contains("新歌速递"));
        return main;
    }

    /** The shown list of the body, the innermost one when lists are nested. */
    private ListView list() {
        List<ListView> lists = new ArrayList<>();
        collect(main.findViewById(R.id.body), ListView.class, lists);
        return lists.isEmpty() ? null : lists.get(lists.size() - 1);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /** The shown row whose texts hold the text, once it is there. */
    private View row(String text) throws InterruptedException {
        return until(() -> {
            ListView list = list();
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** The texts of every row of the shown list, on screen or not. */
    private List<List<String>> items() {
        List<List<String>> items = new ArrayList<>();
        ListView list = list();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            items.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return items;
    }

    /** Taps the row of the shown list whose texts hold the text (on screen or not), once it is there. */
    private void tap(String text) throws InterruptedException {
        int pos = until(() -> {
            List<List<String>> items = items();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).contains(text)) {
                    return i;
                }
            }
            return null;
        });
        ListView list = list();
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getItemIdAtPosition(pos));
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

    /** The song detail of a song of the first chart, once its options show. */
    private void detail(String song) throws InterruptedException {
        online();
        tap("热门榜单");
        tap(song);
        until(() -> texts(main, R.id.body).contains(OPTIONS.get(0)));
    }

    /** Taps an option of the song detail and answers yes. */
    private void order(String option) throws InterruptedException {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap(option);
        AlertDialog confirm = until(() -> ShadowAlertDialog.getLatestAlertDialog() != before ? ShadowAlertDialog.getLatestAlertDialog() : null);
        assertEquals("确定" + option + "?", shadowOf(confirm).getMessage());
        click(confirm, AlertDialog.BUTTON_NEUTRAL);
    }

    /** Lets the 3 s between two accepted taps pass. */
    private static void pause() throws InterruptedException {
        Thread.sleep(3100);
    }

    /** Scrolls the shown list to its last row and lets it stop there. */
    private void scrollToEnd() {
        ListView list = list();
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        int count = list.getAdapter().getCount();
        listener.onScroll(list, 0, count, count);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The data rows of the shown list (its loading footer left out). */
    private int rows() {
        ListView list = list();
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private ViewGroup tabs() {
        return main.findViewById(R.id.collection);
    }

    private void back() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Job 1: a root catalog opens one tab per sibling, the chosen one highlighted; Back returns. */
    @Test
    public void rootCatalogOpensItsSiblingsAsTabs() throws Exception {
        online();
        List<String> root = texts(main, R.id.body);
        tap("音乐分类");
        until(() -> texts(main, R.id.body).contains("摇滚"));
        assertEquals(ROOT, texts(tabs()));
        for (int i = 0; i < ROOT.size(); i++) {
            int drawn = shadowOf(tabs().getChildAt(i).getBackground()).getCreatedFromResId();
            assertEquals(ROOT.get(i), i == 1, drawn == R.drawable.button_middle_selected);
        }
        back();
        assertEquals(root, until(() -> texts(main, R.id.body)));
    }

    /** Job 2 and its paging rule: progress, then a page; the end of the list appends pages while Last is "0". */
    @Test
    public void catalogPageShowsProgressThenAppendsPagesToTheLast() throws Exception {
        online();
        tap("热门榜单");
        shadowOf(Looper.getMainLooper()).runOneTask();
        List<ProgressPart> progress = new ArrayList<>();
        collect(main.findViewById(R.id.body), ProgressPart.class, progress);
        assertEquals(1, progress.size());

        assertEquals(5, (int) until(() -> list() != null && list().getFooterViewsCount() == 1 ? rows() : null));
        scrollToEnd();
        until(() -> rows() == 10);
        scrollToEnd();
        until(() -> rows() == 12);
        scrollToEnd();
        until(() -> list().getFooterViewsCount() == 0);
        assertEquals(12, rows());
    }

    /** Catalogtype 3: its sub-catalogs first, then its content, in one list. */
    @Test
    public void bothTypeMergesCatalogsThenContent() throws Exception {
        online();
        tap("专辑推荐");
        List<String> shown = until(() -> texts(main, R.id.body).contains("【专辑】Blue Horizon") ? texts(list()) : null);
        assertEquals(List.of("华语专辑", "欧美专辑", "【专辑】Blue Horizon", "Lin Yu"), shown);
    }

    /** Job 3: an album row opens its songs; a catalog row opens nested tabs, an empty one the no-record prompt. */
    @Test
    public void albumRowOpensSongsAndCatalogRowNestedTabs() throws Exception {
        online();
        tap("专辑推荐");
        tap("欧美专辑");
        String none = main.getString(R.string.no_record_of_prompt);
        until(() -> texts(main, R.id.body).contains(none));
        assertEquals(List.of("华语专辑", "欧美专辑"), texts(tabs()));

        back();
        tap("【专辑】Blue Horizon");
        until(() -> texts(main, R.id.body).contains("Paper Boats"));
        assertEquals("Blue Horizon", texts(main, R.id.body).get(1));
        assertEquals(5, rows());
    }
    /** Job 4: a song's detail icon opens its detail; its menu replaces the bottom tabs until Back. */
    @Test
    public void songDetailShowsCoverFieldsAndOptionsInPlaceOfTheTabs() throws Exception {
        DrawableCache.clear(); // static: a cover loaded by an earlier test would show at once
        online();
        tap("热门榜单");
        List<String> songs = until(() -> texts(main, R.id.body).contains("Love Letter") ? texts(main, R.id.body) : null);
        row("Love Letter").findViewById(R.id.picicon).performClick();
        ImageView cover = step(() -> {
            List<RoundImageViewPart> covers = new ArrayList<>();
            collect(main.findViewById(R.id.body), RoundImageViewPart.class, covers);
            return covers.isEmpty() ? null : (ImageView) covers.get(0).getChildAt(0);
        });
        assertEquals(R.drawable.defaultheadimg, shadowOf(cover.getDrawable()).getCreatedFromResId());
        until(() -> shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.defaultheadimg);

        List<String> shown = texts(main, R.id.body);
        assertEquals(List.of("Love Letter", "歌手：Lin Yu", "专辑：Blue Horizon", "时长：03:35"), shown.subList(1, 5));
        assertEquals(OPTIONS, items().stream().map(row -> String.join("", row)).toList());
        assertEquals(List.of("评论", "下载歌词", "下载管理"), texts(main, R.id.menu));

        back();
        assertEquals(List.of("在线音乐", "在线歌单", "本地音乐", "搜索", "更多"), texts(main, R.id.menu));
        assertEquals(songs, texts(main, R.id.body));
    }

    /** Job 5, unpaid (the stand-in's default): the refusal toast, nothing opens or downloads; a later tap is taken. */
    @Test
    public void unpaidOrderIsRefusedAndOpensNothing() throws Exception {
        detail("Love Letter");
        for (int tap = 0; tap < 2; tap++) {
            order(OPTIONS.get(0));
            until(() -> "联网失败!".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            assertNull(shadowOf(main).getNextStartedActivity());
            assertNull(download());
            pause();
        }
    }

    /** Job 5: a second tap within 3 s is refused with the "too frequent" toast and asks nothing. */
    @Test
    public void secondTapWithinThreeSecondsIsTooFrequent() throws Exception {
        detail("Love Letter");
        order(OPTIONS.get(0));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        tap(OPTIONS.get(2));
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
        detail("Love Letter");
        order(option);
        Intent intent = until(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Job 5, paid Saletype 4: each download kind is queued with its type and file name. */
    @Test
    public void paidDownloadsQueueTheirTypes() throws Exception {
        server.stub.setPaid(true);
        detail("Love Letter");
        String[][] kinds = {{OPTIONS.get(2), "102", "Love Letter.mp3", "audio/1001.wav"},
                {OPTIONS.get(3), "103", "Love Letter.mp3", "hifi/1001.wav"}, {OPTIONS.get(4), "104", "Love Letter.3gp", "ring/1001.wav"}};
        for (String[] kind : kinds) {
            order(kind[0]);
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
