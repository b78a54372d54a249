/*
 * Data of the music server stand-in (MusicStub), which replaces the real music server that can't
 * be had here. Reads the plain text file stubs/data/catalog.txt (its format is described at its
 * top); playlists, comments and favourites then live in memory for the life of one MusicStub.
 */
package musicstub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StubData {
    /** A catalog: type "1" holds sub-catalogs, "2" content, "3" both. */
    record Catalog(String id, String parent, String name, String type) {}

    /** A song (type "1") or an album (type "2"). */
    record Item(String id, String type, String title, String singer, String album, String duration,
                List<String> catalogs, String buyCodes) {}

    /** One purchase option shown as a row of the song detail. */
    record Buytype(String code, String saletype, String srctype, String productid, String desc) {}

    record Comment(String mdn, String timestamp, String text) {}

    String session = "";
    String mdn = "";
    String updateVersion = "";
    final List<Catalog> catalogs = new ArrayList<>();
    final Map<String, Item> items = new LinkedHashMap<>();
    final Map<String, Buytype> buytypes = new LinkedHashMap<>();
    final Map<String, StringBuilder> lyrics = new LinkedHashMap<>();
    final Map<String, String[]> help = new LinkedHashMap<>();
    final Map<String, String> playlistNames = new LinkedHashMap<>();
    final Map<String, List<String>> playlistSongs = new LinkedHashMap<>();
    final List<String> collects = new ArrayList<>();
    final Map<String, List<Comment>> comments = new LinkedHashMap<>();

    StubData(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "session" -> session = f[1];
                case "mdn" -> mdn = f[1];
                case "update" -> updateVersion = f[1];
                case "catalog" -> catalogs.add(new Catalog(f[1], f[2], f[3], f[4]));
                case "buytype" -> buytypes.put(f[1], new Buytype(f[1], f[2], f[3], f[4], f[5]));
                case "album" -> items.put(f[1], new Item(f[1], "2", f[2], f[3], "", "", ids(f[4]), ""));
                case "song" -> items.put(f[1], new Item(f[1], "1", f[2], f[3], f[4], f[5], ids(f[6]), f[7]));
                case "lrc" -> lyrics.computeIfAbsent(f[1], k -> new StringBuilder()).append(f[2]).append('\n');
                case "help" -> help.put(f[1] + "/" + f[2], new String[] {f[3], f[4]});
                case "playlist" -> {
                    playlistNames.put(f[1], f[2]);
                    playlistSongs.put(f[1], new ArrayList<>(ids(f[3])));
                }
                case "collect" -> collects.add(f[1]);
                case "comment" -> comments.computeIfAbsent(f[1], k -> new ArrayList<>()).add(new Comment(f[2], f[3], f[4]));
                default -> throw new IOException("unknown record in " + file + ": " + line);
            }
        }
    }

    private static List<String> ids(String field) {
        return field.isEmpty() ? List.of() : Arrays.asList(field.split(","));
    }

    Item song(String id) {
        Item item = items.get(id);
        return item != null && "1".equals(item.type()) ? item : null;
    }

    /** The songs of an album, in file order. */
    List<Item> albumSongs(String albumId) {
        return items.values().stream().filter(i -> albumId.equals(i.album())).toList();
    }

    /** The albums, then the songs, that a catalog lists. */
    List<Item> catalogContent(String catalogId) {
        List<Item> list = new ArrayList<>();
        items.values().stream().filter(i -> "2".equals(i.type()) && i.catalogs().contains(catalogId)).forEach(list::add);
        items.values().stream().filter(i -> "1".equals(i.type()) && i.catalogs().contains(catalogId)).forEach(list::add);
        return list;
    }
}
