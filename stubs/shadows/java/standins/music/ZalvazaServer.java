package standins.music;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the zalvaza API (JSON:API style). Songs come with their audio files and artists in
 * "included"; /v1/songs filters them by filter[q] (title) or filter[tags][kind] (a tag name), and
 * pages them by page[number] (from 1) and page[size], with links.next while more remain.
 * /v1/songs/{id}, /v1/tags?filter[category], /v1/playlists and /v1/playlists/{id} answer from the
 * catalogue. Every call needs the x-authorization header.
 */
public final class ZalvazaServer extends StandInServer {

    public ZalvazaServer() throws Exception {
        this(catalogueFile("zalvaza"));
    }

    public ZalvazaServer(File catalogue) throws Exception {
        super("zalvaza", catalogue);
        JSONArray songs = this.catalogue.getJSONArray("songs");
        for (int i = 0; i < songs.length(); i++) {
            JSONObject song = songs.getJSONObject(i);
            audio.put(song.getString("id"), (long) (song.getDouble("duration") * 1000));
        }
    }

    @Override
    protected boolean authorized(Request request) {
        return request.header("x-authorization") != null;
    }

    /** The songs' audio files are public links (the auto-cut fetches them without the API's header). */
    @Override
    protected boolean audioAuthorized(Request request) {
        return true;
    }

    @Override
    protected Response handle(Request request) throws Exception {
        if (!"GET".equals(request.method)) {
            return null;
        }
        if (!authorized(request)) {
            return Response.json(401, new JSONObject(Map.of("errors", new JSONArray().put("unauthorized"))));
        }
        String path = request.path;
        int page = request.intParam("page[number]", 1);
        int size = request.intParam("page[size]", 20);
        if (path.equals("/v1/songs")) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject song : list("songs")) {
                if (matches(song, request.query)) {
                    found.add(song);
                }
            }
            return Response.json(200, songsPage(found, page, size, path));
        }
        if (path.startsWith("/v1/songs/")) {
            JSONObject song = find("songs", path.substring("/v1/songs/".length()));
            if (song == null) {
                return Response.notFound();
            }
            JSONArray included = new JSONArray();
            include(song, included, false);
            return Response.json(200, new JSONObject().put("data", songItem(song)).put("included", included));
        }
        if (path.equals("/v1/tags")) {
            String category = request.query.getOrDefault("filter[category]", "");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject tag : list("tags")) {
                if (category.isEmpty() || tag.getString("category").equals(category)) {
                    found.add(new JSONObject().put("id", tag.getString("id")).put("type", "tags").put("attributes",
                            new JSONObject().put("name", tag.getString("name")).put("category", tag.getString("category"))));
                }
            }
            return Response.json(200, page(found, page, size, path));
        }
        if (path.equals("/v1/playlists")) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject playlist : list("playlists")) {
                double duration = 0;
                for (JSONObject song : songsOf(playlist)) {
                    duration += song.getDouble("duration");
                }
                found.add(new JSONObject().put("id", playlist.getString("id")).put("type", "playlists").put("attributes",
                        new JSONObject().put("name", playlist.getString("name"))
                                .put("description", playlist.opt("description"))
                                .put("image", playlist.getString("image"))
                                .put("duration", duration)));
            }
            return Response.json(200, page(found, page, size, path));
        }
        if (path.startsWith("/v1/playlists/")) {
            JSONObject playlist = find("playlists", path.substring("/v1/playlists/".length()));
            if (playlist == null) {
                return Response.notFound();
            }
            List<JSONObject> songs = songsOf(playlist);
            JSONArray included = new JSONArray();
            int from = (Math.max(page, 1) - 1) * size;
            for (int i = from; i < Math.min(songs.size(), from + size); i++) {
                included.put(songItem(songs.get(i)));
                include(songs.get(i), included, true);
            }
            return Response.json(200, new JSONObject()
                    .put("data", new JSONObject().put("id", playlist.getString("id")).put("type", "playlists"))
                    .put("included", included)
                    .put("links", links(path, page, from + size < songs.size(), songs.size())));
        }
        return null;
    }

    private boolean matches(JSONObject song, Map<String, String> query) throws Exception {
        String q = query.get("filter[q]");
        if (q != null && !song.getString("title").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
            return false;
        }
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (entry.getKey().startsWith("filter[tags][")) {
                String kind = entry.getKey().substring("filter[tags][".length(), entry.getKey().length() - 1);
                JSONArray names = song.getJSONObject("tags").optJSONArray(kind);
                boolean found = false;
                for (int i = 0; names != null && i < names.length(); i++) {
                    found |= names.getString(i).equalsIgnoreCase(entry.getValue());
                }
                if (!found) {
                    return false;
                }
            }
        }
        return true;
    }

    private JSONObject songsPage(List<JSONObject> songs, int page, int size, String path) throws Exception {
        JSONArray data = new JSONArray();
        JSONArray included = new JSONArray();
        int from = (Math.max(page, 1) - 1) * size;
        for (int i = from; i < Math.min(songs.size(), from + size); i++) {
            data.put(songItem(songs.get(i)));
            include(songs.get(i), included, false);
        }
        return new JSONObject().put("data", data).put("included", included)
                .put("links", links(path, page, from + size < songs.size(), songs.size()));
    }

    private JSONObject page(List<JSONObject> items, int page, int size, String path) throws Exception {
        JSONArray data = new JSONArray();
        int from = (Math.max(page, 1) - 1) * size;
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            data.put(items.get(i));
        }
        return new JSONObject().put("data", data).put("links", links(path, page, from + size < items.size(), items.size()));
    }

    private JSONObject links(String path, int page, boolean more, int total) throws Exception {
        JSONObject links = new JSONObject().put("self", baseUrl() + path.substring(1) + "?page[number]=" + page);
        if (more) {
            links.put("next", baseUrl() + path.substring(1) + "?page[number]=" + (page + 1));
        }
        return links.put("meta", new JSONObject().put("total_count", total));
    }

    private JSONObject songItem(JSONObject song) throws Exception {
        return new JSONObject()
                .put("id", song.getString("id"))
                .put("type", "songs")
                .put("attributes", new JSONObject().put("title", song.getString("title")))
                .put("relationships", new JSONObject()
                        .put("artists", new JSONObject().put("data", new JSONArray()
                                .put(new JSONObject().put("id", song.getString("artist")).put("type", "artists"))))
                        .put("audio_files", new JSONObject().put("data", new JSONArray()
                                .put(new JSONObject().put("id", "af-" + song.getString("id")).put("type", "audio_files")))));
    }

    /** The song's audio file and artist, as "included" entries (songs too when asked for). */
    private void include(JSONObject song, JSONArray included, boolean withSong) throws Exception {
        included.put(new JSONObject()
                .put("id", "af-" + song.getString("id"))
                .put("type", "audio_files")
                .put("attributes", new JSONObject()
                        .put("song_id", song.getString("id"))
                        .put("duration", song.getDouble("duration"))
                        .put("name", song.getString("title"))
                        .put("versions", new JSONObject().put("mp3", audioUrl(song.getString("id"))))));
        JSONObject artist = find("artists", song.getString("artist"));
        if (artist != null) {
            included.put(new JSONObject().put("id", artist.getString("id")).put("type", "artists")
                    .put("attributes", new JSONObject().put("name", artist.getString("name")).put("image", artist.getString("image"))));
        }
    }

    private List<JSONObject> songsOf(JSONObject playlist) throws Exception {
        List<JSONObject> songs = new ArrayList<>();
        JSONArray ids = playlist.getJSONArray("songs");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject song = find("songs", ids.getString(i));
            if (song != null) {
                songs.add(song);
            }
        }
        return songs;
    }

    private List<JSONObject> list(String key) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = catalogue.getJSONArray(key);
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    private JSONObject find(String key, String id) throws Exception {
        for (JSONObject item : list(key)) {
            if (item.getString("id").equals(id)) {
                return item;
            }
        }
        return null;
    }
}
