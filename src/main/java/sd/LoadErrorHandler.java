package sd;

import java.util.Locale;

import player.MediaType;

/**
 * MediaType's companion: tells a file's media type from the extension of its name (case ignored);
 * a name with no known extension is {@link MediaType#UNKNOWN}.
 */
public final class LoadErrorHandler {

    public static MediaType typeOf(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String extension = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (MediaType type : MediaType.values()) {
            if (type.extensions.contains(extension)) {
                return type;
            }
        }
        return MediaType.UNKNOWN;
    }
}
