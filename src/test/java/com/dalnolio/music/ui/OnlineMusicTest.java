package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalnolio.music.R;
import com.dalnolio.music.StubServer;
import com.dalnolio.music.ui.components.ProgressPart;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The online-music tab of MainActivity: catalogs, catalog tabs, paging, albums, song detail and ordering. */
@RunWith(RobolectricTestRunner.class)
public class OnlineMusicTest {
    @Rule
    public final StubServer server = new StubServer();

    private static final List<String> ROOT = List.of("热门榜单", "音乐分类", "专辑推荐", "新歌速递");

    private MainActivity main;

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

    /** Taps the shown row whose texts hold the text, once it is there. */
    private void tap(String text) throws InterruptedException {
        View row = until(() -> {
            ListView list = list();
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
        ListView list = (ListView) row.getParent();
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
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
}
