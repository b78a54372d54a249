/*
 * Runs the request layer against the stub server from the rule: each request gets a Result
 * listener through attachPart and is started with executeAsync, and the test thread blocks on that
 * listener's latch until onResult has run, then checks the code and the parsed tree. Other tests
 * skip the network and feed a hand-built Response document through XmlParser into the request's
 * own schema tree, to check validate and how lists are filled. The rule must be in place before
 * each test, since it sets the proxy and the connected network that the requests use.
 */
package com.dalnolio.music.request;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalnolio.music.StubServer;
import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.welderen.softclient.engine.util.xml.XmlParser;
import com.welderen.softclient.engine.util.xml.XmlSchema;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request layer as the app runs it: a request, attachPart, executeAsync, the LoadListener's onResult. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    @Rule
    public final StubServer server = new StubServer();

    private final Context context = RuntimeEnvironment.getApplication();

    /** The callback's result; onResult arrives on the job's worker thread. */
    private static final class Result implements LoadListener {
        /**
         * One count: onResult releases it, but onFailed does not, so a request that reaches only
         * onFailed makes run fail after 20 s with "no callback".
         */
        final CountDownLatch done = new CountDownLatch(1);
        int code;
        DataNode data;
        Object source;

        @Override
        public void onResult(int code, DataNode data, Object source) {
            // The fields are written before countDown, so the test thread that returns from await
            // sees them.
            this.code = code;
            this.data = data;
            this.source = source;
            done.countDown();
        }

        @Override
        public void onFailed(String stage) {
        }
    }

    /**
     * Blocks for at most 20 s, then also requires the listener's third argument to be the request
     * object itself.
     */
    private static Result run(BaseRequest request) throws InterruptedException {
        Result result = new Result();
        request.attachPart(result);
        request.executeAsync();
        assertTrue("no callback", result.done.await(20, TimeUnit.SECONDS));
        assertSame("callers dispatch on the request", request, result.source);
        return result;
    }

    /**
     * Each item is cast to DataNode, so a list holding anything else throws here; the values keep
     * the list's order.
     */
    private static List<String> fields(DataList list, String key) {
        List<String> values = new ArrayList<>();
        for (Object item : list) {
            values.add(((DataNode) item).getString(key));
        }
        return values;
    }

    /**
     * The ids and page are passed as strings, and a code other than 0 fails the test here, so
     * callers only ever see a successful page.
     */
    private Result contentList(String catalogId, String type, String page) throws InterruptedException {
        ContentListRequest request = new ContentListRequest(context);
        request.setCatalogId(catalogId);
        request.setContentType(type);
        request.setPageNo(page);
        Result result = run(request);
        assertEquals(0, result.code);
        return result;
    }

    @Test
    public void contentListPagesWhileLastIsZero() throws InterruptedException {
        Result page1 = contentList("1", "1", "1");
        // Last is 0 while more pages follow: page 1 holds five songs, and page 3, whose Last is
        // not 0, holds the final two.
        assertEquals(0, page1.data.getInt("Last"));
        DataList songs = page1.data.getList("Content");
        assertEquals(List.of("1001", "1002", "1003", "1004", "1005"), fields(songs, "Contentid"));
        assertEquals(List.of("215", "248", "189", "203", "231"), fields(songs, "Duration"));

        Result page3 = contentList("1", "1", "3");
        assertNotEquals(0, page3.data.getInt("Last"));
        assertEquals(List.of("Blue Note", "Neon City"), fields(page3.data.getList("Content"), "Title"));
    }

    @Test
    public void searchFindsByTitleAndFailsWithoutRet0000() throws InterruptedException {
        SearchRequest byTitle = new SearchRequest(context);
        byTitle.setKeyword("love");
        byTitle.setSearchBy("1");
        Result found = run(byTitle);
        assertEquals(0, found.code);
        assertEquals(List.of("Love Letter", "Endless Love"), fields(found.data.getMap("ContentList").getList("Content"), "Title"));

        // Search's schema has a Response-level Info map, so an error reply's Info text can't pass validate.
        SearchRequest bad = new SearchRequest(context);
        bad.setKeyword("love");
        bad.setSearchBy("9");
        // Only the searchBy value differs from the call above, and the code comes back as -1.
        assertEquals(-1, run(bad).code);
    }

    @Test
    public void createdPlaylistIsListedAndTakesASong() throws InterruptedException {
        CreatePlayListRequest create = new CreatePlayListRequest(context);
        create.setName("Road trip");
        Result created = run(create);
        assertEquals(0, created.code);
        assertFalse(created.data.getString("Info").contains("302024"));

        Result query = run(new PlayListQueryRequest(context));
        assertEquals(0, query.code);
        DataList plays = query.data.getList("Play");
        // indexOf gives -1 when the new list is not in the reply, which the next assertion
        // rejects; the id is then read from that same row.
        int at = fields(plays, "Name").indexOf("Road trip");
        assertTrue(at >= 0);
        String id = ((DataNode) plays.get(at)).getString("Playlistid");
        // With the playlist id as the catalog and content type "4", the new playlist lists no
        // songs until one is added below.
        assertEquals(0, contentList(id, "4", "1").data.getList("Content").size());

        SetPlayListRequest add = new SetPlayListRequest(context);
        add.setOptType("1");
        add.setPlayListId(id);
        add.setContentId("1007");
        assertEquals(0, run(add).code);
        assertEquals(List.of("Night Train"), fields(contentList(id, "4", "1").data.getList("Content"), "Title"));
    }

    @Test
    public void unpaidOrderIsRefused() throws InterruptedException {
        OrderRequest order = new OrderRequest(context);
        order.setContentId("1001");
        order.setContentType("1");
        order.setSubContentId("1001D");
        order.setSrcType("1");
        order.setSaleType("4");
        order.setProductId("9002");
        // No setPaid call precedes this order, and it comes back with code -1.
        assertEquals(-1, run(order).code);
    }

    /** Parses a reply into the request's own schema, as SyncTask.execute does, and returns the tree. */
    private static DataNode parse(BaseRequest request, String header, String body) {
        // The parser fills the request's own getValues tree in place, and that same tree is
        // returned; resolve hands each tag back unchanged, so every element lands under its own
        // name.
        final DataNode tree = request.getValues();
        new XmlParser().parse(new XmlSchema() {
            @Override
            public DataNode getValues() {
                return tree;
            }

            @Override
            public String resolve(String key) {
                return key;
            }
        }, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Response><Header>" + header + "</Header><Body>" + body
                + "</Body></Response>").getBytes(UTF_8));
        return tree;
    }

    @Test
    public void validatePassesRet0000OrAnInfoText() {
        OrderRequest order = new OrderRequest(context);
        // An empty body with Ret 0000 passes, while Ret 2001 with no Info text fails.
        assertTrue(order.validate(parse(order, "<Ret>0000</Ret>", "")));
        assertFalse(order.validate(parse(order, "<Ret>2001</Ret>", "")));
    }

    @Test
    public void parserFillsOnlyListsUnderTheirSchemaWrapper() {
        String item = "<Content><Title>A</Title></Content>";
        DataNode search = parse(new SearchRequest(context), "<Ret>0000</Ret>",
                "<ContentList>" + item + "</ContentList><RecommList></RecommList>");
        assertEquals(List.of("A"), fields(search.getMap("ContentList").getList("Content"), "Title"));
        assertEquals(0, search.getMap("RecommList").getList("Content").size());

        // GetContentList's wrapper is ContentsList; Search's name swallows the items.
        DataNode wrong = parse(new ContentListRequest(context), "<Ret>0000</Ret>", "<ContentList>" + item + "</ContentList>");
        // Items under the wrong wrapper leave the request's Content list empty instead of being
        // filled.
        assertEquals(0, wrong.getList("Content").size());
    }

    @Test
    public void getListAgainGivesTheSameRows() {
        DataNode page = parse(new ContentListRequest(context), "<Ret>0000</Ret>",
                "<ContentsList><Content><Title>A</Title></Content></ContentsList>");
        // Reading the list twice gives the same single row both times, and an empty wrapper gives
        // zero rows both times.
        assertEquals(List.of("A"), fields(page.getList("Content"), "Title"));
        assertEquals(List.of("A"), fields(page.getList("Content"), "Title"));
        DataNode none = parse(new ContentListRequest(context), "<Ret>0000</Ret>", "<ContentsList></ContentsList>");
        assertEquals(0, none.getList("Content").size());
        assertEquals(0, none.getList("Content").size());
    }

    /** The Session that sign-in answers goes out in the Header of later requests, also after a reply without one. */
    @Test
    public void signInSessionIsSentWithLaterRequests() throws InterruptedException {
        assertEquals(0, run(new UserInfoRequest(context)).code);
        contentList("1", "1", "1");
        // The new request's Header already carries the Session from the UserInfoRequest reply,
        // even though the contentList reply came in between.
        assertEquals("stub-session-0001", new SearchRequest(context).getData().getMap("Header").getString("Session"));
    }
}
