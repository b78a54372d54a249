package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dalnolio.music.Device;
import com.dalnolio.music.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local-music tab as an offline start opens it, on media rows and files that each test puts in. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {
    @Rule
    public final Device device = new Device();

    private MainActivity main;

    /** An offline start: MainActivity opens on the local tab by itself. */
    private void start() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("offline", true);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        until(() -> find(main.findViewById(R.id.body), LocalMusicGridPart.class));
    }

    /** The first view of that class under the root, in tree order, or null. */
    static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <T> T shown(Class<T> type) throws InterruptedException {
        return until(() -> find(main.findViewById(R.id.body), type));
    }

    private void back() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Job 1: nine tiles; tiles 0-7 open the catalogs at that tab, tile 8 the download manager; Back returns. */
    @Test
    public void homeTilesOpenTheirCatalogs() throws Exception {
        start();
        GridView grid = shown(GridView.class);
        assertEquals(List.of("专辑", "铃声", "MV", "歌手", "流派", "歌曲", "播放列表", "搜索", "下载管理"), texts(grid));
        Class<?>[] opens = {LocalAlbumListPart.class, LocalRingListPart.class, LocalVideoListPart.class,
            LocalArtistPart.class, LocalGenrePart.class, LocalMusicListPart.class, LocalPlaylistPart.class,
            LocalSearchPart.class, DownloadPart.class};
        for (int i = 0; i < opens.length; i++) {
            grid.performItemClick(null, i, i);
            shown(opens[i]);
            back();
            assertSame(grid, shown(GridView.class));
        }
    }
}
