package standins.music;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the tallarel music generator. GetServiceAccess gives an access token (pat) made
 * from the customer id, licence and token sent; GetPlayMusic gives its category tree to a known
 * pat; RequestTrack starts generating tracks_count tracks of the asked duration for a playlist
 * "category.group.channel" of the tree; TrackStatus reports a pat's tasks, each done (status 2,
 * with a download link) once ready_after_ms have passed since it was asked for.
 */
public final class TallarelServer extends StandInServer {

    private final Map<String, List<Task>> tasks = new HashMap<>();

    private static final class Task {
        final String id = UUID.randomUUID().toString();
        final long requestedAt = System.currentTimeMillis();
    }

    public TallarelServer() throws Exception {
        this(catalogueFile("tallarel"));
    }

    public TallarelServer(File catalogue) throws Exception {
        super("tallarel", catalogue);
    }

    @Override
    protected synchronized Response handle(Request request) throws Exception {
        if (!"POST".equals(request.method)) {
            return null;
        }
        JSONObject params = new JSONObject(request.body).optJSONObject("params");
        if (params == null) {
            return error(400, "No params");
        }
        switch (request.path.substring(request.path.lastIndexOf('/') + 1)) {
            case "GetServiceAccess": {
                String pat = pat(params.optString("custom_id"), params.optString("license"), params.optString("token"));
                tasks.putIfAbsent(pat, new ArrayList<>());
                return Response.json(200, new JSONObject().put("data",
                        new JSONObject().put("code", "0").put("text", "OK").put("pat", pat)));
            }
            case "GetPlayMusic": {
                if (!tasks.containsKey(params.optString("pat"))) {
                    return error(401, "Unknown access token");
                }
                return Response.json(200, new JSONObject().put("data",
                        new JSONObject().put("categories", catalogue.getJSONArray("categories"))));
            }
            case "RequestTrack": {
                List<Task> own = tasks.get(params.optString("pat"));
                if (own == null) {
                    return error(401, "Unknown access token");
                }
                if (!hasPlaylist(params.optString("playlist"))) {
                    return error(404, "Unknown playlist " + params.optString("playlist"));
                }
                long durationMs = Long.parseLong(params.optString("duration", "30")) * 1000L;
                int count = Integer.parseInt(params.optString("tracks_count", "1"));
                JSONArray list = new JSONArray();
                for (int i = 0; i < count; i++) {
                    Task task = new Task();
                    own.add(task);
                    audio.put(task.id, durationMs);
                    list.put(task(task));
                }
                return Response.json(200, new JSONObject().put("data", new JSONObject().put("tasks", list)));
            }
            case "TrackStatus": {
                List<Task> own = tasks.get(params.optString("pat"));
                if (own == null) {
                    return error(401, "Unknown access token");
                }
                JSONArray list = new JSONArray();
                for (Task task : own) {
                    list.put(task(task));
                }
                return Response.json(200, new JSONObject().put("data", new JSONObject().put("tasks", list)));
            }
            default:
                return null;
        }
    }

    private JSONObject task(Task task) throws Exception {
        boolean done = System.currentTimeMillis() - task.requestedAt >= catalogue.optLong("ready_after_ms", 600);
        return new JSONObject()
                .put("task_id", task.id)
                .put("task_status_code", done ? 2 : 1)
                .put("task_status_text", done ? "done" : "in progress")
                .put("download_link", done ? audioUrl(task.id) : "");
    }

    /** Whether "category.group.channel" names a channel of the tree. */
    private boolean hasPlaylist(String playlist) throws Exception {
        String[] ids = playlist.split("\\.");
        if (ids.length != 3) {
            return false;
        }
        JSONArray categories = catalogue.getJSONArray("categories");
        for (int c = 0; c < categories.length(); c++) {
            JSONObject category = categories.getJSONObject(c);
            if (!String.valueOf(category.getInt("category_id")).equals(ids[0])) continue;
            JSONArray groups = category.getJSONArray("groups");
            for (int g = 0; g < groups.length(); g++) {
                JSONObject group = groups.getJSONObject(g);
                if (!String.valueOf(group.getInt("group_id")).equals(ids[1])) continue;
                JSONArray channels = group.getJSONArray("channels");
                for (int ch = 0; ch < channels.length(); ch++) {
                    if (String.valueOf(channels.getJSONObject(ch).getInt("channel_id")).equals(ids[2])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static Response error(int code, String text) throws Exception {
        return Response.json(200, new JSONObject().put("error", new JSONObject().put("code", code).put("text", text)));
    }

    private static String pat(String customer, String license, String token) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((customer + "\n" + license + "\n" + token).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            hex.append(String.format("%02x", digest[i]));
        }
        return hex.toString();
    }
}
