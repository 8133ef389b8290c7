package app.network;

/**
 * The setting that points a remote service at another server: the system property
 * {@code fenriro.server.<name>} (for example {@code fenriro.server.zalvaza=http://127.0.0.1:8080/})
 * replaces the base URL that the code names. Without it the code's own address is used.
 */
public final class ServerSettings {

    public static final String PREFIX = "fenriro.server.";

    private ServerSettings() {
    }

    /** The base URL set for {@code name}, or {@code defaultUrl} when none is set. */
    public static String baseUrl(String name, String defaultUrl) {
        String value = System.getProperty(PREFIX + name);
        return value == null || value.isEmpty() ? defaultUrl : value;
    }
}
