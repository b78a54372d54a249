package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.Screen.collect;
import static com.dalnolio.music.ui.Screen.idle;
import static com.dalnolio.music.ui.Screen.items;
import static com.dalnolio.music.ui.Screen.list;
import static com.dalnolio.music.ui.Screen.order;
import static com.dalnolio.music.ui.Screen.rows;
import static com.dalnolio.music.ui.Screen.scrollToEnd;
import static com.dalnolio.music.ui.Screen.songDetail;
import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalnolio.music.Device;
import com.dalnolio.music.R;
import com.dalnolio.music.StubServer;
import com.dalnolio.music.lyrics.Lyrics;
import com.dalnolio.music.ui.components.LyricView;
import com.dalnolio.music.ui.components.TopStatusBar;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import musicstub.MusicStub;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A song's lyric and comments, from its detail as MainActivity's online tab opens it, and the player's lyric. */
@RunWith(RobolectricTestRunner.class)
public class LyricsCommentsTest {
    @Rule
    public final StubServer server = new StubServer();
    @Rule
    public final Device device = new Device();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private static final File LYRIC = new File("/sdcard/OWVideoDownloads/Love Letter.lrc");

    private MainActivity main;

    @After
    public void dropLyric() {
        Screen.dropWritten(LYRIC);
    }

    /** Waits for the toast; the app's worker may show its reply before the toast of the tap. */
    private void toast(String text) throws InterruptedException {
        until(() -> ShadowToast.showedToast(text));
    }

    /** Job 1: "download lyric" fetches the song's Lyricurl and saves the Lrc as <Title>.lrc. */
    @Test
    public void downloadLyricSavesTheLrcUnderTheTitle() throws Exception {
        main = songDetail("Love Letter");
        main.findViewById(R.id.downloadlyric).performClick();
        toast("下载歌词成功");
        List<String> lines = Files.readAllLines(LYRIC.toPath(), StandardCharsets.UTF_8);
        assertEquals(5, lines.size());
        assertEquals("[00:00.00]Love Letter - Lin Yu", lines.get(0));
        assertEquals("[00:36.80]is a love letter still", lines.get(4));
    }

    /** Job 2: the player reads the downloaded lyric and highlights the line of the moment as the song plays. */
    @Test
    public void playerHighlightsTheLyricLineOfTheMoment() throws Exception {
        server.stub.setPaid(true);
        main = songDetail("Love Letter");
        main.findViewById(R.id.downloadlyric).performClick();
        toast("下载歌词成功");
        AudioPlayer player = listen();
        assertEquals("Love Letter - Lin Yu", highlighted(player.lyricView));
        idle(13000);
        until(() -> "I wrote your name on the window glass".equals(highlighted(player.lyricView)));
        idle(8000);
        until(() -> "and watched the morning take it away".equals(highlighted(player.lyricView)));
        player.updateThread.interrupt(); // the player's ticker runs until stopped
    }

    /** The line that the view draws in its highlight colour. */
    private static String highlighted(LyricView view) {
        String[] line = {null};
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (paint.getColor() == 0xFF4473A0) {
                    line[0] = text;
                }
            }
        });
        return line[0];
    }

    /** Job 3: page 1 shows masked number, time and text; the end of the list loads pages while Last is "0". */
    @Test
    public void commentsShowMaskedNumberTimeAndTextPageByPage() throws Exception {
        main = songDetail("Love Letter");
        main.findViewById(R.id.comment).performClick();
        assertEquals(5, (int) until(() -> list(main) != null && list(main).getAdapter() != null ? rows(main) : null));
        assertEquals(List.of("138****5678\t2024-05-07 21:15", "每天都要听一遍"), items(main).get(0));
        scrollToEnd(main);
        until(() -> rows(main) == 7);
        assertEquals(List.of("133****0000\t2024-05-01 10:05", "第一次听就喜欢上了"), items(main).get(6));
        scrollToEnd(main);
        until(() -> list(main).getFooterViewsCount() == 0);
        assertEquals(7, rows(main));
    }

    /** Job 4 (and job 3's empty list): the dialog refuses empty text and caps at 140; a comment is sent and listed. */
    @Test
    public void postedCommentIsSentAndListed() throws Exception {
        main = songDetail("Blue Horizon");
        main.findViewById(R.id.comment).performClick();
        until(() -> texts(main, R.id.body).contains(main.getString(R.string.no_record_of_prompt)));
        List<TopStatusBar> bars = new ArrayList<>();
        collect(main.findViewById(R.id.body), TopStatusBar.class, bars);
        bars.get(bars.size() - 1).getRightButton().performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.text_warn), dialog.commentText.getHint().toString());

        dialog.statusBar.getRightButton().performClick();
        toast("发表的评论不能为空");
        assertTrue(dialog.isShowing());

        dialog.commentText.setText("好".repeat(140));
        dialog.commentText.setSelection(140);
        dialog.commentText.getText().insert(140, "听");
        toast("评论字符不能超过140个字!");
        assertEquals(140, dialog.commentText.length());

        dialog.commentText.setText("很好听");
        dialog.statusBar.getRightButton().performClick();
        assertFalse(dialog.isShowing());
        toast("评论成功");
        List<String> posted = until(() -> list(main) != null && rows(main) == 1 ? items(main).get(0) : null);
        assertTrue(posted.get(0), posted.get(0).startsWith("139****1234\t"));
        assertEquals("很好听", posted.get(1));
    }

    /** The LRC rules the player rests on: several tags on one line, a time before the first line and after the last. */
    @Test
    public void lrcLinesWithSeveralTagsAndTimesOutsideTheLines() throws Exception {
        File lrc = folder.newFile("song.lrc");
        Files.writeString(lrc.toPath(), "[00:05.00]first\n[00:09.20]second\n[00:17.60][01:17.60]chorus\n");
        Lyrics lyrics = new Lyrics(lrc.getPath());
        assertEquals(List.of("first", "second", "chorus"), lyrics.lines);
        assertEquals(List.of(-1, 0, 1, 2, 2, 2), List.of(lyrics.getLineIndex(1000), lyrics.getLineIndex(5000),
                lyrics.getLineIndex(10000), lyrics.getLineIndex(20000), lyrics.getLineIndex(77600), lyrics.getLineIndex(600000)));

        LyricView view = new LyricView(RuntimeEnvironment.getApplication(), null);
        view.load(lrc.getPath());
        view.layout(0, 0, 320, 480);
        assertEquals(List.of(-1L, 9200L, 17600L, 77600L), List.of(view.getLineTime(1000), view.getLineTime(10000),
                view.getLineTime(20000), view.getLineTime(600000)));
        view.getLineTime(5000);
        view.draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
    }

    /** Job 2: a lyric under the title that can't be read (here a folder) shows no line, and the song plays. */
    @Test
    public void unreadableLyricShowsNoLine() throws Exception {
        server.stub.setPaid(true);
        main = songDetail("Love Letter");
        assertTrue(LYRIC.mkdirs());
        AudioPlayer player = listen();
        assertEquals(null, highlighted(player.lyricView));
        player.updateThread.interrupt(); // the player's ticker runs until stopped
    }

    /** Orders the online listen of the open song detail and opens the player it starts, playing. */
    private AudioPlayer listen() throws Exception {
        order(main, "在线试听 0.10元");
        Intent play = until(() -> shadowOf(main).getNextStartedActivity());
        device.mediaInfo(MusicStub.BASE + "/media/audio/1001.wav", 215000);
        AudioPlayer player = Robolectric.buildActivity(AudioPlayer.class, play).setup().get();
        device.runServices();
        until(() -> player.running);
        return player;
    }
}
