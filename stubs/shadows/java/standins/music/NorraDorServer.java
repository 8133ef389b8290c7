package standins.music;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the norrador feed: GET /response.json answers the whole catalogue it holds (tracks
 * with their download and image links on this server, popular tracks, genres, moods, styles and
 * artists), cacheable for a day. The feed and the tracks' audio need the API_KEY header.
 */
public final class NorraDorServer extends StandInServer {

    public NorraDorServer() throws Exception {
        this(catalogueFile("norrador"));
    }

    public NorraDorServer(File catalogue) throws Exception {
        super("norrador", catalogue);
        JSONArray tracks = this.catalogue.getJSONArray("tracks");
        for (int i = 0; i < tracks.length(); i++) {
            JSONObject track = tracks.getJSONObject(i);
            audio.put(track.getString("id"), track.getLong("duration"));
        }
    }

    @Override
    protected boolean authorized(Request request) {
        String key = request.header("API_KEY");
        return key != null && !key.isEmpty();
    }

    @Override
    protected Response handle(Request request) throws Exception {
        if (!"GET".equals(request.method) || !request.path.equals("/response.json")) {
            return null;
        }
        if (!authorized(request)) {
            return Response.json(401, new JSONObject(Map.of("error", "API_KEY missing")));
        }
        JSONObject feed = new JSONObject(catalogue.toString());
        JSONArray tracks = feed.getJSONArray("tracks");
        for (int i = 0; i < tracks.length(); i++) {
            JSONObject track = tracks.getJSONObject(i);
            track.put("downloadUrl", audioUrl(track.getString("id")));
            track.put("imageUrl", baseUrl() + "images/" + track.getString("id") + ".png");
        }
        Response response = Response.json(200, feed);
        request.exchange.getResponseHeaders().set("Cache-Control", "max-age=86400");
        return response;
    }
}
