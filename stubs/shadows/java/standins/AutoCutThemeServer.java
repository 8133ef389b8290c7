package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the auto-cut theme source that app.autocut2.FetchArchiveFlow and DownloadTrackFlow
 * call through HttpFetcher. The archive's URL is the "autocut" setting (system property
 * fenriro.server.autocut, here http://127.0.0.1:PORT/themes.zip, see app.network.ServerSettings).
 * It serves one folder (stubs/servers/autocut):
 *
 * <ul>
 * <li>GET /themes.zip: a zip of the folders segs/ and templates/ and their files, which
 * TrackRepository unzips into filesDir/autocut for the theme provider;</li>
 * <li>GET /tracks/NAME: the file tracks/NAME, an audio track (audio/mpeg).</li>
 * </ul>
 * An unknown path or file gets 404. While {@link #setUnavailable} is on, every request gets 503.
 */
public final class AutoCutThemeServer implements AutoCloseable {
    private final File folder;
    private final HttpServer server;
    private volatile boolean unavailable;

    /** Starts serving [folder] on 127.0.0.1, on [port] (0: any free port). */
    public AutoCutThemeServer(File folder, int port) throws IOException {
        this.folder = folder;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The archive's URL, what the "autocut" setting takes. */
    public String archiveUrl() {
        return baseUrl() + "themes.zip";
    }

    /** The URL of the track file [name]. */
    public String trackUrl(String name) {
        return baseUrl() + "tracks/" + name;
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Answers every request with 503 while on, as a service that is down. */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (unavailable) {
                send(exchange, 503, "text/plain", "service unavailable".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/themes.zip")) {
                send(exchange, 200, "application/zip", archive());
            } else if (path.startsWith("/tracks/")) {
                String name = path.substring("/tracks/".length());
                File track = new File(new File(folder, "tracks"), name);
                if (name.isEmpty() || name.contains("/") || name.contains("..") || !track.isFile()) {
                    send(exchange, 404, "text/plain", "no such track".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "audio/mpeg", Files.readAllBytes(track.toPath()));
                }
            } else {
                send(exchange, 404, "text/plain", "unknown path".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** A zip of segs/ and templates/ under their own names, entries in name order. */
    private byte[] archive() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[]{"segs", "templates"}) {
                File dir = new File(folder, name);
                if (dir.isDirectory()) {
                    add(zip, dir, name + "/");
                }
            }
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File dir, String prefix) throws IOException {
        ZipEntry folderEntry = new ZipEntry(prefix);
        folderEntry.setTime(0);
        zip.putNextEntry(folderEntry);
        zip.closeEntry();
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                add(zip, file, prefix + file.getName() + "/");
            } else {
                ZipEntry entry = new ZipEntry(prefix + file.getName());
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
