package effectconfig;

import android.net.Uri;

import java.io.File;

import app.editor4.AppLogs;

/**
 * Reads an AR effect's own settings: the config.json in the effect's folder (EffectPlayerWrapper reads its
 * "recordDuration" from it).
 */
public final class CameraCompanion {

    /** The config file of the effect whose folder the uri names. */
    public static File configFile(Uri effectUri) {
        return new File(String.valueOf(effectUri.getPath()), "config.json");
    }

    /** The file's text, or null when the effect has no such file. */
    public static String readText(File file) {
        if (!file.isFile()) {
            return null;
        }
        return AppLogs.readText(file);
    }
}
