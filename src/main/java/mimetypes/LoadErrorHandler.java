package mimetypes;

import java.util.Locale;

import player.MediaType;

/**
 * MediaType by MIME type, as the gallery's validators read it from the content resolver or from a
 * track's format. A type listed whole (the video codecs "video/avc", "video/hevc") matches as it
 * is; otherwise the top-level type decides ("video/..." is a VIDEO, "image/..." a PICTURE,
 * "audio/..." an AUDIO). Anything else is {@link MediaType#UNKNOWN}.
 */
public final class LoadErrorHandler {
    private LoadErrorHandler() {
    }

    public static MediaType fromMimeType(String mimeType) {
        String mime = mimeType.toLowerCase(Locale.ROOT);
        for (MediaType type : MediaType.values()) {
            if (type.extensions.contains(mime)) {
                return type;
            }
        }
        int slash = mime.indexOf('/');
        String topLevel = slash < 0 ? mime : mime.substring(0, slash);
        switch (topLevel) {
            case "video":
                return MediaType.VIDEO;
            case "image":
                return MediaType.PICTURE;
            case "audio":
                return MediaType.AUDIO;
            default:
                return MediaType.UNKNOWN;
        }
    }
}
