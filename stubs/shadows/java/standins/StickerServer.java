/*
 * A loopback HTTP server with one handler for every path that rereads and sorts the folder's file
 * names on each list request, so files added or removed while it runs show up at once. Media paths
 * are checked first and are served without an api_key. For search, q is lowercased and split on
 * whitespace, and a title matches when it contains each word as a substring, so no words matches
 * every sticker. Offset and limit fall back to 0 and 25 when missing or not numbers, and negative
 * values count as 0. Media URLs are built from the request's Host header, so they point back at
 * this server.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the sticker search service that app.sticker.api.StickerApi calls (its base URL is the
 * "stickers" setting, here http://127.0.0.1:PORT/v1/, see app.network.ServerSettings). It serves the
 * GIF files of one folder (stubs/servers/stickers): each file is a sticker whose id is the file name
 * and whose title is that name with spaces for dashes.
 *
 * <ul>
 * <li>GET /v1/stickers/search?q=..&offset=..&limit=..&rating=..&api_key=..: the stickers whose title
 * holds every word of q, in name order, the page from offset of at most limit;</li>
 * <li>GET /v1/stickers/trending?offset=..&limit=..&rating=..&api_key=..: every sticker, paged alike;</li>
 * <li>GET /media/ID.gif: the sticker's file.</li>
 * </ul>
 * Lists answer in the service's JSON (data[].id/title/images.fixed_height_small.url/images.original.url,
 * pagination.offset/total_count/count). A request without api_key gets 401, an unknown path 404.
 */
public final class StickerServer implements AutoCloseable {
    private final File folder;
    private final HttpServer server;

    /** Starts serving [folder] on 127.0.0.1, on [port] (0: any free port). */
    public StickerServer(File folder, int port) throws IOException {
        this.folder = folder;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL of the API, what the setting takes: http://127.0.0.1:PORT/v1/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/media/")) {
                File file = stickerFile(path.substring("/media/".length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", "no such sticker".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/gif", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            boolean search = path.equals("/v1/stickers/search");
            if (!search && !path.equals("/v1/stickers/trending")) {
                send(exchange, 404, "text/plain", "unknown path".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (query.getOrDefault("api_key", "").isEmpty()) {
                send(exchange, 401, "application/json", "{\"message\":\"No API key found in request\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            List<String> words = new ArrayList<>();
            if (search) {
                for (String word : query.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("\\s+")) {
                    if (!word.isEmpty()) {
                        words.add(word);
                    }
                }
            }
            List<String> found = new ArrayList<>();
            for (String id : stickerIds()) {
                String title = title(id).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : words) {
                    all &= title.contains(word);
                }
                if (all) {
                    found.add(id);
                }
            }
            int offset = Math.max(0, intOf(query.get("offset"), 0));
            int limit = Math.max(0, intOf(query.get("limit"), 25));
            int from = Math.min(offset, found.size());
            int to = Math.min(found.size(), from + limit);
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            StringBuilder json = new StringBuilder("{\"data\":[");
            for (int i = from; i < to; i++) {
                String id = found.get(i);
                String url = host + "/media/" + id + ".gif";
                if (i > from) {
                    json.append(',');
                }
                json.append("{\"id\":").append(quote(id))
                        .append(",\"title\":").append(quote(title(id)))
                        .append(",\"images\":{\"fixed_height_small\":{\"url\":").append(quote(url))
                        .append("},\"original\":{\"url\":").append(quote(url)).append("}}}");
            }
            json.append("],\"pagination\":{\"offset\":").append(from)
                    .append(",\"total_count\":").append(found.size())
                    .append(",\"count\":").append(to - from).append("}}");
            send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private List<String> stickerIds() {
        List<String> ids = new ArrayList<>();
        String[] names = folder.list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                if (name.endsWith(".gif")) {
                    ids.add(name.substring(0, name.length() - ".gif".length()));
                }
            }
        }
        return ids;
    }

    private File stickerFile(String name) {
        if (!name.endsWith(".gif") || name.contains("/") || name.contains("..")) {
            return null;
        }
        File file = new File(folder, name);
        return file.isFile() ? file : null;
    }

    private static String title(String id) {
        return id.replace('-', ' ');
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static int intOf(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in alone: StickerServer FOLDER [PORT]. */
    public static void main(String[] args) throws IOException {
        StickerServer server = new StickerServer(new File(args.length > 0 ? args[0] : "stubs/servers/stickers"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.baseUrl());
    }
}
