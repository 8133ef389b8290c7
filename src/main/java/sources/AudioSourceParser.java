package sources;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import com.fenriro.sdk.core.Rotation;

import app.enumnames.EnumNameHelper;
import session.SerializableVideoSource;

/**
 * Static helpers of the session editor: the videos of a saved auto-cut theme, and a listing of
 * the session folder for the log.
 */
public final class AudioSourceParser {
    private AudioSourceParser() {
    }

    /**
     * The videos of an auto-cut theme's "sources" array as the theme writer stores them (uri,
     * from, to, duration, rotation, type, containsAudio); each gets a new uuid. An element that
     * can't be read is left out.
     */
    public static ArrayList<SerializableVideoSource> parseSources(JSONArray array) {
        ArrayList<SerializableVideoSource> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                result.add(new SerializableVideoSource(
                        Uri.parse(json.getString("uri")),
                        json.getLong("from"),
                        json.getLong("to"),
                        json.getLong("duration"),
                        Rotation.valueOf(json.getString("rotation")),
                        EnumNameHelper.parseVideoSourceType(json.getString("type")),
                        false,
                        Uri.EMPTY,
                        json.optBoolean("containsAudio", true),
                        UUID.randomUUID()));
            } catch (JSONException | RuntimeException e) {
                // left out
            }
        }
        return result;
    }

    /** The files under dir, one path a line, relative to dir. */
    public static String describe(File dir) {
        StringBuilder out = new StringBuilder();
        describe(dir, "", out);
        return out.toString();
    }

    private static void describe(File dir, String prefix, StringBuilder out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            out.append(prefix).append(file.getName()).append(file.isDirectory() ? "/" : "").append('\n');
            if (file.isDirectory()) {
                describe(file, prefix + file.getName() + "/", out);
            }
        }
    }
}
