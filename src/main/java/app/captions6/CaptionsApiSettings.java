package app.captions6;

import app.network.ServerSettings;

/**
 * Where the captions service is reached, as the demo hands it to the SDK (ARG_API_KEY,
 * ARG_CAPTIONS_UPLOAD_URL, ARG_CAPTIONS_TRANSCRIBE_URL). The base URL is the setting
 * fenriro.server.captions (ServerSettings), by default this machine's stand-in service
 * (stubs/shadows/java/standins/CaptionsServer).
 */
public final class CaptionsApiSettings {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8093";

    /** The key sent with each request; the service takes it as given. */
    public static volatile String apiKey = "";

    private CaptionsApiSettings() {
    }

    public static String baseUrl() {
        return ServerSettings.baseUrl("captions", DEFAULT_BASE_URL);
    }

    /** The upload goes to this URL plus "/" and the audio file's name. */
    public static String uploadUrl() {
        return baseUrl() + "/upload";
    }

    /** Transcriptions are asked for here, with the upload's location as the "key" query. */
    public static String transcribeUrl() {
        return baseUrl() + "/transcribe";
    }
}
