/*
 * Tests the More tab of an online MainActivity against the stub server. Each test opens it through
 * more(), then moves with tapRow for list rows and tap for buttons found by their text in the
 * body. Outcomes are checked through toasts and the body's texts. The same button is often tapped
 * twice, first unpaid and then after server.stub.setPaid(true), to see both replies. In the last
 * test a badGateway server stands in for the backend so that requests fail.
 */
package com.dalnolio.music.ui;

import static com.dalnolio.music.ui.OnlinePlaylistTest.tab;
import static com.dalnolio.music.ui.OnlinePlaylistTest.tapRow;
import static com.dalnolio.music.ui.OnlinePlaylistTest.toast;
import static com.dalnolio.music.ui.OnlinePlaylistTest.view;
import static com.dalnolio.music.ui.Screen.badGateway;
import static com.dalnolio.music.ui.Screen.texts;
import static com.dalnolio.music.ui.Screen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dalnolio.music.R;
import com.dalnolio.music.StubServer;
import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 16: the More tab's ringback tone, music club, order management and help pages. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    @Rule
    public final StubServer server = new StubServer();

    /**
     * Body texts at the top of More, in order; eachPageGoesBackToMore compares the whole list to
     * this to prove a page was left and then restored.
     */
    private static final List<String> MORE = List.of("更多", "正在播放", "我的收藏", "炫铃服务", "音乐俱乐部", "订购管理", "帮助");

    /**
     * Starts from Screen.online() and switches to the More tab, waiting until "帮助" appears in the
     * body.
     */
    private static MainActivity more() throws InterruptedException {
        MainActivity main = Screen.online();
        tab(main, R.id.more, "帮助");
        return main;
    }

    private static void shows(MainActivity main, String text) throws InterruptedException {
        until(() -> texts(main, R.id.body).contains(text));
    }

    private static void tap(MainActivity main, String text) {
        view(main.findViewById(R.id.body), text).performClick();
        // Idles the main looper so the work the click posted has run before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(MainActivity main) {
        // Back is a button in the body labelled with the back string, not the system Back key.
        tap(main, main.getString(R.string.back));
    }

    /** Job 1: the service page's buttons send Subrbt on / off; the Info shows and the status text is set. */
    @Test
    public void ringbackButtonsShowTheInfoAndSetTheStatus() throws Exception {
        MainActivity main = more();
        tapRow(main, "炫铃服务");
        shows(main, "您可以申请开通或关闭炫铃服务");
        tap(main, "开通炫铃");
        toast("您尚未开通付费业务，无法开通彩铃");
        shows(main, "炫铃状态：尚未开通，您可以申请开通炫铃服务");

        // After the stub is set to paid, the same button gets the success toast instead of the
        // refusal.
        server.stub.setPaid(true);
        tap(main, "开通炫铃");
        toast("彩铃业务已开通");
        tap(main, "关闭炫铃");
        toast("彩铃业务已关闭");
    }

    /** Job 2: the member pages show Help's Name and Info and join / leave; my level, leave and the web page. */
    @Test
    public void musicClubJoinsLeavesAndShowsTheLevel() throws Exception {
        MainActivity main = more();
        tapRow(main, "音乐俱乐部");
        // subList(1, 7) skips the first body text and compares the six entries that follow it.
        assertEquals(List.of("音乐俱乐部", "普通会员", "高级会员", "查询会员等级", "退订会员", "进入俱乐部"),
                until(() -> texts(main, R.id.body).contains("进入俱乐部") ? texts(main, R.id.body).subList(1, 7) : null));

        tapRow(main, "普通会员");
        shows(main, "普通会员每月可免费试听200首歌曲，下载歌曲享九折优惠。");
        tap(main, "开通普通会员");
        toast("您尚未开通付费业务，无法加入会员");
        server.stub.setPaid(true);
        tap(main, "开通普通会员");
        toast("已加入普通会员");
        // Returning to the club list lets the level query report the membership just joined.
        back(main);
        tapRow(main, "查询会员等级");
        toast("普通会员");

        tapRow(main, "高级会员");
        shows(main, "高级会员每月可免费下载30首歌曲，试听不限次数，下载铃声享八折优惠。");
        tap(main, "开通高级会员");
        toast("已加入高级会员");
        back(main);
        tapRow(main, "查询会员等级");
        toast("高级会员");
        // After leaving, the senior page is opened again and its leave button must answer that the
        // user is not a member.
        tapRow(main, "退订会员");
        toast("已退出会员");
        tapRow(main, "高级会员");
        shows(main, "开通高级会员");
        tap(main, "退订会员");
        toast("您还不是会员");
        back(main);

        tapRow(main, "进入俱乐部");
        // Entering the club starts an ACTION_VIEW intent for the web page, which Robolectric
        // records without opening.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://mobile.example/"), web.getData());
    }

    /** Job 3: order management asks GetProductInfo; the unpaid answer lists nothing. */
    @Test
    public void orderManagementShowsNoRecordWhenUnpaid() throws Exception {
        MainActivity main = more();
        tapRow(main, "订购管理");
        shows(main, main.getString(R.string.no_record_of_prompt));
    }

    /** Job 4: help lists the client summary, which shows the product summary; back returns to the list. */
    @Test
    public void helpShowsTheProductSummary() throws Exception {
        MainActivity main = more();
        tapRow(main, "帮助");
        tapRow(main, main.getString(R.string.client_summary));
        shows(main, main.getString(R.string.product_summary));
        back(main);
        assertEquals(List.of("返回", "帮助", main.getString(R.string.client_summary)), until(() -> texts(main, R.id.body)));
    }

    /** Job 5: each page's back button returns to More. */
    @Test
    public void eachPageGoesBackToMore() throws Exception {
        MainActivity main = more();
        for (String row : List.of("我的收藏", "炫铃服务", "音乐俱乐部", "订购管理", "帮助")) {
            tapRow(main, row);
            // Waits until the body has changed, so back is tested from the opened page and not
            // from More itself.
            until(() -> !texts(main, R.id.body).equals(MORE));
            back(main);
            assertEquals(MORE, until(() -> texts(main, R.id.body)));
        }
    }

    /** The rule the callbacks share: a failed request shows "联网失败!" (and the ringback status stays). */
    @Test
    public void failedRequestsShowTheNetworkFailure() throws Exception {
        MainActivity main = more();
        HttpServer gateway = badGateway();
        try {
            tapRow(main, "炫铃服务");
            // The status view is fetched before the failing request so the test can check its text
            // is unchanged afterwards.
            TextView status = main.findViewById(R.id.txtCrbtDesc);
            tap(main, "开通炫铃");
            toast("联网失败!");
            assertEquals("您可以申请开通或关闭炫铃服务", status.getText().toString());
            back(main);

            tapRow(main, "音乐俱乐部");
            for (String row : List.of("查询会员等级", "退订会员")) {
                tapRow(main, row);
                toast("联网失败!");
            }
        } finally {
            // Stopped in finally so the failing gateway never outlives the test.
            gateway.stop(0);
        }
    }
}
