/*
 * A stand-in for the music server, which can't be had here. It speaks the client's protocol
 * (XML posted to http://server.example:80/service/action.do, the command named by the key
 * attribute of <Request>) on the JDK's own HTTP server, bound to loopback. Point the JVM at it
 * with http.proxyHost=127.0.0.1 and http.proxyPort=<port>: requests then arrive in absolute form
 * and are matched on their path. Content commands work on stubs/data/catalog.txt (StubData);
 * sign-in and billing are plain stand-ins that only a test may switch (offerUpdate, setPaid).
 * It also serves the URLs its replies name: a placeholder PNG, generated audio/video/apk bytes
 * and the LRC lyrics, to GET and POST, with Content-Length and byte ranges (media through a 302 link page).
 */
package musicstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class MusicStub {
    /** The one path every command is posted to. */
    public static final String ACTION = "/service/action.do";
    /** Host of the URLs in replies; the same proxy setting sends them to the stub. */
    public static final String BASE = "http://server.example";
    /** Items per page of every paged list. */
    public static final int PAGE_SIZE = 5;

    private static final Pattern MEDIA = Pattern.compile("/media/(audio|hifi|ring|video)/(\\d+)\\.(wav|3gp)");

    /** An error reply: Ret is not 0000 and Body/Info carries the text the client shows. */
    private static final class Fail extends RuntimeException {
        final String ret;

        Fail(String ret, String info) {
            super(info);
            this.ret = ret;
        }
    }

    private final Path dataDir;
    private StubData data;
    private byte[] png;
    private HttpServer server;
    private ExecutorService executor;
    private int port = -1;
    private volatile boolean paid = false;
    private volatile int updateType = 0;
    private String member = "0";
    private boolean ringback = false;
    private final List<String> orders = new ArrayList<>();
    private int nextPlaylistId;

    public MusicStub() {
        this(Path.of(System.getProperty("musicstub.data", "stubs/data")));
    }

    public MusicStub(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Loads the data afresh and listens on 127.0.0.1:port (0 = any free port); returns the port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) {
            return this.port;
        }
        data = new StubData(dataDir.resolve("catalog.txt"));
        png = Files.readAllBytes(dataDir.resolve("cover.png"));
        nextPlaylistId = data.playlistNames.keySet().stream().mapToInt(Integer::parseInt).max().orElse(100) + 1;
        member = "0";
        ringback = false;
        orders.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "music-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return port;
    }

    /** Billing switch for tests: unpaid (the default) refuses Order with a bare Ret, the other billing commands with an Info text; no Url. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Sign-in switch for tests: 0 no update (the default), 1 optional update, 2 forced update. */
    public void offerUpdate(int type) {
        this.updateType = type;
    }

    public static void main(String[] args) throws IOException {
        MusicStub stub = args.length > 1 ? new MusicStub(Path.of(args[1])) : new MusicStub();
        System.out.println(stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            if (!ACTION.equals(path)) {
                serveFile(ex, path);
            } else if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/xml; charset=utf-8", answer(in).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    // ---- the commands ----

    synchronized String answer(byte[] in) {
        String key;
        Map<String, String> b = new HashMap<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(in)).getDocumentElement();
            NodeList bodies = root.getElementsByTagName("Body");
            key = root.getAttribute("key");
            if (!"Request".equals(root.getTagName()) || bodies.getLength() == 0) {
                return reply("1001", "", el("Info", "请求格式错误"));
            }
            for (Node n = bodies.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    b.put(n.getNodeName(), n.getTextContent().trim());
                }
            }
        } catch (Exception e) {
            return reply("1001", "", el("Info", "请求格式错误"));
        }
        try {
            return switch (key) {
                case "UserInfo" -> userInfo();
                case "GetCatalog" -> getCatalog(b);
                case "GetContentList" -> getContentList(b);
                case "Search" -> search(b);
                case "GetContentInfo" -> getContentInfo(b);
                case "Order" -> order(b);
                case "GetProductInfo" -> getProductInfo();
                case "getlyrics" -> getLyrics(b);
                case "QryComment" -> qryComment(b);
                case "Comment" -> comment(b);
                case "DoCollect" -> doCollect(b);
                case "QryCollect" -> qryCollect();
                case "PlayListQuery" -> playListQuery();
                case "PlayListManager" -> playListManager(b);
                case "SetPlayList" -> setPlayList(b);
                case "Help" -> help(b);
                case "Submc" -> submc(b);
                case "Subrbt" -> subrbt(b);
                default -> throw new Fail("1002", "未知命令：" + key);
            };
        } catch (Fail e) {
            return reply(e.ret, "", el("Info", e.getMessage()));
        }
    }

    private String userInfo() {
        String update = el("Type", String.valueOf(updateType));
        if (updateType > 0) {
            update += el("Ver", data.updateVersion) + el("Url", BASE + "/update/client_" + data.updateVersion + ".apk");
        }
        return ok(el("Session", data.session), el("Member", member) + "<Update>" + update + "</Update>");
    }

    private String getCatalog(Map<String, String> b) {
        String id = need(b, "Catalogid");
        if (!"0".equals(id)) {
            catalog(id);
        }
        List<String> rows = data.catalogs.stream().filter(c -> c.parent().equals(id)).map(c -> "<Catalog>"
                + el("Catalogid", c.id()) + el("Catalogname", c.name()) + el("Catalogtype", c.type()) + "</Catalog>").toList();
        return ok("", page(rows, b.get("Page"), "CatalogList"));
    }

    private String getContentList(Map<String, String> b) {
        String id = need(b, "Catalogid");
        String type = need(b, "Catalogtype");
        List<StubData.Item> list;
        switch (type) {
            case "1" -> list = data.catalogContent(catalog(id).id());
            case "2" -> {
                StubData.Item album = data.items.get(id);
                if (album == null || !"2".equals(album.type())) {
                    throw new Fail("1004", "专辑不存在");
                }
                list = data.albumSongs(id);
            }
            case "4" -> list = data.playlistSongs.get(playlist(id)).stream().map(data::song).toList();
            default -> throw new Fail("1001", "不支持的目录类型：" + type);
        }
        return ok("", page(list.stream().map(i -> item("Content", i)).toList(), b.get("Pageno"), "ContentsList"));
    }

    private String search(Map<String, String> b) {
        String keyword = need(b, "Keyword").toLowerCase(Locale.ROOT);
        String by = b.getOrDefault("Srchby", "");
        if (!by.matches("[12]?")) {
            throw new Fail("1001", "不支持的搜索方式：" + by);
        }
        List<String> rows = data.items.values().stream().filter(i -> "1".equals(i.type())
                && (!"2".equals(by) && i.title().toLowerCase(Locale.ROOT).contains(keyword)
                        || !"1".equals(by) && i.singer().toLowerCase(Locale.ROOT).contains(keyword)))
                .map(i -> item("Content", i)).toList();
        return ok("", page(rows, b.get("Pageno"), "ContentList") + "<RecommList></RecommList>");
    }

    private String getContentInfo(Map<String, String> b) {
        StubData.Item item = data.items.get(need(b, "Contentid"));
        if (item == null || !b.getOrDefault("Contenttype", "").matches("|" + item.type())) {
            throw new Fail("1004", "内容不存在");
        }
        StringBuilder body = new StringBuilder(fields(item)).append(el("Picurl", BASE + "/img/cover_" + item.id() + ".png"));
        if (data.lyrics.containsKey(item.id())) {
            body.append(el("Lyricurl", BASE + "/lrc/" + item.id() + ".lrc"));
        }
        body.append("<BuytypeList>");
        for (char code : item.buyCodes().toCharArray()) {
            StubData.Buytype t = data.buytypes.get(String.valueOf(code));
            body.append("<Buytype>").append(el("Desc", t.desc())).append(el("Saletype", t.saletype()))
                    .append(el("Srctype", t.srctype())).append(el("Productid", t.productid()))
                    .append(el("Subcontentid", item.id() + code)).append("</Buytype>");
        }
        return ok("", body.append("</BuytypeList>").toString());
    }

    private String order(Map<String, String> b) {
        StubData.Item song = song(b);
        StubData.Buytype type = song.buyCodes().chars().mapToObj(c -> data.buytypes.get(String.valueOf((char) c)))
                .filter(t -> t.saletype().equals(b.get("Saletype")) && t.srctype().equals(b.get("Srctype")))
                .findFirst().orElseThrow(() -> new Fail("1001", "该内容不支持此订购方式"));
        if (!type.productid().equals(b.get("Productid")) || !(song.id() + type.code()).equals(b.get("Subcontentid"))) {
            throw new Fail("1001", "产品编号不符");
        }
        if (!paid) {
            // A bare Ret: the client reads any Info as success (BaseRequest.validate) and would go on to play.
            return reply("2001", "", "");
        }
        orders.add("<Product>" + el("Productid", type.productid()) + el("Contentid", song.id()) + el("Name", type.desc()) + "</Product>");
        String kind = switch (type.saletype() + type.srctype()) {
            case "34" -> "video/" + song.id() + ".3gp";
            case "42" -> "hifi/" + song.id() + ".wav";
            case "44" -> "ring/" + song.id() + ".wav";
            default -> type.saletype().equals("2") ? null : "audio/" + song.id() + ".wav";
        };
        return ok("", el("Info", "订购成功：" + type.desc()) + (kind == null ? "" : el("Url", BASE + "/media/" + kind)));
    }

    private String getProductInfo() {
        if (!paid) {
            throw new Fail("2001", "您尚未开通付费业务，没有已订购的产品");
        }
        return ok("", "<ProductList>" + String.join("", orders) + "</ProductList>");
    }

    private String getLyrics(Map<String, String> b) {
        String url = need(b, "LrcURL");
        StringBuilder lrc = data.lyrics.get(url.substring(url.lastIndexOf('/') + 1).replaceFirst("\\.lrc$", ""));
        if (lrc == null) {
            throw new Fail("1004", "暂无歌词");
        }
        return ok("", el("Lrc", lrc.toString()));
    }

    private String qryComment(Map<String, String> b) {
        StubData.Item item = content(b);
        List<String> rows = data.comments.getOrDefault(item.id(), List.of()).stream().map(c -> "<Comment>"
                + el("Mdn", c.mdn()) + el("Timestamp", c.timestamp()) + el("Content", c.text()) + "</Comment>").toList();
        return ok("", page(rows, b.get("Pageno"), "Commentlist"));
    }

    private String comment(Map<String, String> b) {
        StubData.Item item = content(b);
        String text = b.getOrDefault("Comm", "");
        if (text.isEmpty()) {
            throw new Fail("1001", "评论内容不能为空");
        }
        if (text.codePointCount(0, text.length()) > 140) {
            throw new Fail("1001", "评论不能超过140字");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        data.comments.computeIfAbsent(item.id(), k -> new ArrayList<>()).add(0, new StubData.Comment(data.mdn, now, text));
        return ok("", el("Info", "评论成功"));
    }

    private String doCollect(Map<String, String> b) {
        String op = need(b, "Optype");
        StubData.Item item = content(b);
        switch (op) {
            case "1" -> {
                if (data.collects.contains(item.id())) {
                    throw new Fail("1003", "已经收藏过了");
                }
                data.collects.add(item.id());
                return ok("", el("Info", "收藏成功"));
            }
            case "2" -> {
                if (!data.collects.remove(item.id())) {
                    throw new Fail("1004", "收藏中没有该内容");
                }
                return ok("", el("Info", "已取消收藏"));
            }
            default -> throw new Fail("1001", "不支持的操作类型：" + op);
        }
    }

    private String qryCollect() {
        List<String> rows = data.collects.stream().map(id -> item("Collect", data.items.get(id))).toList();
        return ok("", "<CollectList>" + String.join("", rows) + "</CollectList>");
    }

    private String playListQuery() {
        StringBuilder rows = new StringBuilder();
        data.playlistNames.forEach((id, name) -> rows.append("<Play>").append(el("Playlistid", id)).append(el("Name", name)).append("</Play>"));
        return ok("", "<PlayList>" + rows + "</PlayList>");
    }

    /** Optype 1 create, 2 delete, 3 rename (the client sends 3 from its rename dialog). */
    private String playListManager(Map<String, String> b) {
        String op = need(b, "Optype");
        String name = b.getOrDefault("Name", "");
        switch (op) {
            case "1" -> {
                checkName(name, null);
                String id = String.valueOf(nextPlaylistId++);
                data.playlistNames.put(id, name);
                data.playlistSongs.put(id, new ArrayList<>());
                return ok("", el("Playlistid", id) + el("Info", "创建列表成功"));
            }
            case "2" -> {
                String id = playlist(need(b, "Playlistid"));
                data.playlistNames.remove(id);
                data.playlistSongs.remove(id);
                return ok("", el("Info", "删除列表成功"));
            }
            case "3" -> {
                String id = playlist(need(b, "Playlistid"));
                checkName(name, id);
                data.playlistNames.put(id, name);
                return ok("", el("Info", "重命名列表成功"));
            }
            default -> throw new Fail("1001", "不支持的操作类型：" + op);
        }
    }

    private String setPlayList(Map<String, String> b) {
        String op = need(b, "Optype");
        List<String> songs = data.playlistSongs.get(playlist(need(b, "Playlistid")));
        String id = song(b).id();
        switch (op) {
            case "1" -> {
                if (songs.contains(id)) {
                    throw new Fail("1003", "歌曲已在列表中");
                }
                songs.add(id);
                return ok("", el("Info", "已添加到列表"));
            }
            case "2" -> {
                if (!songs.remove(id)) {
                    throw new Fail("1004", "列表中没有该歌曲");
                }
                return ok("", el("Info", "已从列表中删除"));
            }
            default -> throw new Fail("1001", "不支持的操作类型：" + op);
        }
    }

    private String help(Map<String, String> b) {
        String[] text = data.help.get(b.getOrDefault("Class", "") + "/" + b.getOrDefault("Subclass", ""));
        if (text == null) {
            throw new Fail("1004", "没有该帮助内容");
        }
        return ok("", el("Name", text[0]) + el("Info", text[1]));
    }

    /** Membership: joining needs a paid account, which only a test can switch on. */
    private String submc(Map<String, String> b) {
        String op = need(b, "Optype");
        String level = b.getOrDefault("Level", "");
        if ("1".equals(op) && level.matches("[12]")) {
            if (!paid) {
                throw new Fail("2001", "您尚未开通付费业务，无法加入会员");
            }
            member = level;
            return ok("", el("Info", "1".equals(level) ? "已加入普通会员" : "已加入高级会员"));
        } else if ("2".equals(op)) {
            if ("0".equals(member)) {
                throw new Fail("2002", "您还不是会员");
            }
            member = "0";
            return ok("", el("Info", "已退出会员"));
        }
        throw new Fail("1001", "不支持的操作类型");
    }

    /** Ringback tone: opening needs a paid account, which only a test can switch on. */
    private String subrbt(Map<String, String> b) {
        String op = need(b, "Optype");
        if ("1".equals(op)) {
            if (!paid) {
                throw new Fail("2001", "您尚未开通付费业务，无法开通彩铃");
            }
            ringback = true;
            return ok("", el("Info", "彩铃业务已开通"));
        } else if ("2".equals(op)) {
            if (!ringback) {
                throw new Fail("2002", "您尚未开通彩铃业务");
            }
            ringback = false;
            return ok("", el("Info", "彩铃业务已关闭"));
        }
        throw new Fail("1001", "不支持的操作类型：" + op);
    }

    // ---- helpers ----

    private static String need(Map<String, String> b, String name) {
        String value = b.get(name);
        if (value == null || value.isEmpty()) {
            throw new Fail("1001", "缺少参数：" + name);
        }
        return value;
    }

    private StubData.Catalog catalog(String id) {
        return data.catalogs.stream().filter(c -> c.id().equals(id)).findFirst()
                .orElseThrow(() -> new Fail("1004", "目录不存在"));
    }

    private String playlist(String id) {
        if (!data.playlistNames.containsKey(id)) {
            throw new Fail("1004", "列表不存在");
        }
        return id;
    }

    private StubData.Item content(Map<String, String> b) {
        StubData.Item item = data.items.get(need(b, "Contentid"));
        if (item == null) {
            throw new Fail("1004", "内容不存在");
        }
        return item;
    }

    private StubData.Item song(Map<String, String> b) {
        StubData.Item song = data.song(need(b, "Contentid"));
        if (song == null) {
            throw new Fail("1004", "歌曲不存在");
        }
        return song;
    }

    /** Names 302024/302025 inside Info: the client shows such an Info instead of reloading. */
    private void checkName(String name, String self) {
        if (name.isBlank()) {
            throw new Fail("302025", "302025 列表名称不能为空");
        }
        data.playlistNames.forEach((id, other) -> {
            if (other.equals(name) && !id.equals(self)) {
                throw new Fail("302024", "302024 列表名称已存在");
            }
        });
    }

    /** Last is "0" while more pages exist, the client's rule; "1" on the last page. */
    private static String page(List<String> rows, String pageNo, String wrapper) {
        int p;
        try {
            p = Integer.parseInt(pageNo == null ? "" : pageNo);
        } catch (NumberFormatException e) {
            p = 0;
        }
        if (p < 1) {
            throw new Fail("1001", "页码无效：" + pageNo);
        }
        int from = Math.min(rows.size(), (p - 1) * PAGE_SIZE);
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        return el("Last", to < rows.size() ? "0" : "1") + "<" + wrapper + ">" + String.join("", rows.subList(from, to)) + "</" + wrapper + ">";
    }

    private String fields(StubData.Item i) {
        StubData.Item album = data.items.get(i.album());
        return el("Contentid", i.id()) + el("Contenttype", i.type()) + el("Title", i.title()) + el("Singer", i.singer())
                + (album == null ? "" : el("Album", album.title())) + (i.duration().isEmpty() ? "" : el("Duration", i.duration()));
    }

    /** A flat list item: its fields are direct children, as the client's parser needs. */
    private String item(String tag, StubData.Item i) {
        return "<" + tag + ">" + fields(i) + "</" + tag + ">";
    }

    private static String ok(String header, String body) {
        return reply("0000", header, body);
    }

    private static String reply(String ret, String header, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Response><Header>" + el("Ret", ret) + header
                + "</Header><Body>" + body + "</Body></Response>";
    }

    /** Plain escaped text, never CDATA (the client's parser drops CDATA). */
    private static String el(String name, String text) {
        return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
    }

    // ---- the URLs that replies name ----

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        String type = "application/octet-stream";
        Matcher m = MEDIA.matcher(path);
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            bytes = png;
            type = "image/png";
        } else if (m.matches() && data.song(m.group(2)) != null) {
            int seed = Integer.parseInt(m.group(2));
            boolean video = "video".equals(m.group(1));
            bytes = video ? filler(seed, 30000) : wav(seed, "hifi".equals(m.group(1)) ? 22050 : 8000);
            type = video ? "video/3gpp" : "audio/wav";
        } else if (path.startsWith("/lrc/") && data.lyrics.containsKey(path.substring(5).replaceFirst("\\.lrc$", ""))) {
            bytes = data.lyrics.get(path.substring(5).replaceFirst("\\.lrc$", "")).toString().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else if (path.startsWith("/update/") && path.endsWith(".apk")) {
            bytes = filler(7, 4096);
            type = "application/vnd.android.package-archive";
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (m.matches() && ex.getRequestURI().getQuery() == null) {
            // An order's Url is a link page, as the client's connect type "1" reads it: a 302 whose body
            // names the file as href="...">, also in Location; the file there honours Range.
            String file = BASE + path + "?file";
            ex.getResponseHeaders().set("Location", file);
            send(ex, 302, "text/html; charset=utf-8", ("<a href=\"" + file + "\">" + file + "</a>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher r = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (r == null || !r.lookingAt() || r.group(1).isEmpty() && r.group(2).isEmpty()) {
            send(ex, 200, type, bytes);
            return;
        }
        long len = bytes.length;
        long from = r.group(1).isEmpty() ? Math.max(0, len - Long.parseLong(r.group(2))) : Long.parseLong(r.group(1));
        long to = r.group(1).isEmpty() || r.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(r.group(2)));
        if (from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
            send(ex, 416, "text/plain; charset=utf-8", "range not satisfiable".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        byte[] part = new byte[(int) (to - from + 1)];
        System.arraycopy(bytes, (int) from, part, 0, part.length);
        send(ex, 206, type, part);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** One second of a sine tone as 8-bit mono PCM WAV; the pitch follows the song id. */
    private static byte[] wav(int seed, int rate) {
        ByteBuffer bb = ByteBuffer.allocate(44 + rate).order(ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        double pitch = 220 + seed % 12 * 20;
        for (int i = 0; i < rate; i++) {
            bb.put((byte) (128 + 60 * Math.sin(2 * Math.PI * pitch * i / rate)));
        }
        return bb.array();
    }

    /** Plain generated bytes standing in for a video or an apk (not decodable). */
    private static byte[] filler(int seed, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (i * 31 + seed);
        }
        return bytes;
    }
}
