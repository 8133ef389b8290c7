package standins.music;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the music library's server. A POST without a body (or to /home) answers the home
 * page: the popular tracks, the genre playlists and the collections of its catalogue. A POST with
 * a search body {"page":{"number","size"},"title"} (or to /search) answers one page of the tracks
 * whose title holds the text, and the next page when there is one. Durations are sent in
 * nanoseconds, as the library does.
 */
public final class MusicLibraryServer extends StandInServer {

    public MusicLibraryServer() throws Exception {
        this(catalogueFile("musiclibrary"));
    }

    public MusicLibraryServer(File catalogue) throws Exception {
        super("musiclibrary", catalogue);
        JSONArray tracks = this.catalogue.getJSONArray("tracks");
        for (int i = 0; i < tracks.length(); i++) {
            JSONObject track = tracks.getJSONObject(i);
            audio.put(track.getString("external_id"), track.getLong("duration_ms"));
        }
    }

    @Override
    protected Response handle(Request request) throws Exception {
        if (!"POST".equals(request.method)) {
            return null;
        }
        boolean search = request.path.endsWith("/search") || (!request.path.endsWith("/home") && !request.body.isBlank());
        return Response.json(200, search ? search(new JSONObject(request.body)) : home());
    }

    private JSONObject home() throws Exception {
        JSONObject home = new JSONObject();
        JSONArray popular = new JSONArray();
        JSONArray ids = catalogue.getJSONArray("popular_tracks");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject track = track(ids.getString(i));
            if (track != null) {
                popular.put(answer(track));
            }
        }
        home.put("popular_tracks", popular);
        home.put("genre_playlists", catalogue.getJSONArray("genre_playlists"));
        home.put("collections", catalogue.getJSONArray("collections"));
        return home;
    }

    private JSONObject search(JSONObject params) throws Exception {
        String title = params.optString("title").toLowerCase(Locale.ROOT);
        JSONObject page = params.optJSONObject("page");
        int number = Math.max(1, page == null ? 1 : page.optInt("number", 1));
        int size = Math.max(1, page == null ? 20 : page.optInt("size", 20));
        List<JSONObject> found = new ArrayList<>();
        JSONArray tracks = catalogue.getJSONArray("tracks");
        for (int i = 0; i < tracks.length(); i++) {
            JSONObject track = tracks.getJSONObject(i);
            if (track.getString("title").toLowerCase(Locale.ROOT).contains(title)) {
                found.add(track);
            }
        }
        JSONArray pageTracks = new JSONArray();
        int from = (number - 1) * size;
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            pageTracks.put(answer(found.get(i)));
        }
        JSONObject result = new JSONObject();
        result.put("tracks", pageTracks);
        if (from + size < found.size()) {
            result.put("next_page", new JSONObject().put("number", number + 1).put("size", size));
        }
        return result;
    }

    private JSONObject track(String id) throws Exception {
        JSONArray tracks = catalogue.getJSONArray("tracks");
        for (int i = 0; i < tracks.length(); i++) {
            if (tracks.getJSONObject(i).getString("external_id").equals(id)) {
                return tracks.getJSONObject(i);
            }
        }
        return null;
    }

    /** A catalogue track as the library sends it: duration in nanoseconds, url to its audio here. */
    private JSONObject answer(JSONObject track) throws Exception {
        JSONObject out = new JSONObject();
        for (String key : new String[] {"external_id", "title", "subtitle", "artist", "album", "genre", "mood"}) {
            out.put(key, track.opt(key));
        }
        out.put("duration", track.getLong("duration_ms") * 1_000_000L);
        out.put("url", audioUrl(track.getString("external_id")));
        return out;
    }
}
