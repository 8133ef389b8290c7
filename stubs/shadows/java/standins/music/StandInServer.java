package standins.music;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a music provider's server (see the README, "Stand-ins"): a small HTTP server on
 * 127.0.0.1 that answers from the catalogue file it holds and makes the tracks' audio itself (a
 * short WAV tone per track, never downloaded). While it runs, the setting
 * {@code fenriro.server.<name>} (app.network.ServerSettings) points the provider's client at it.
 */
public abstract class StandInServer implements AutoCloseable {

    /** The folder that holds the catalogues, found from the project's root. */
    public static final String CATALOGUES = "stubs/servers/music";

    public final String name;
    public final JSONObject catalogue;
    private final HttpServer server;
    /** Track id to its length in ms, for the audio that /audio/{id}.wav serves. */
    protected final Map<String, Long> audio = new LinkedHashMap<>();

    protected StandInServer(String name, File catalogueFile) throws IOException {
        this.name = name;
        try {
            this.catalogue = new JSONObject(new String(Files.readAllBytes(catalogueFile.toPath()), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Bad catalogue " + catalogueFile, e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::exchange);
        server.start();
        System.setProperty("fenriro.server." + name, baseUrl());
    }

    /** The catalogue file {@code <name>.json} of the stand-ins' folder, looked up from the working directory. */
    protected static File catalogueFile(String name) {
        File dir = new File(System.getProperty("user.dir"));
        while (dir != null) {
            File file = new File(dir, CATALOGUES + "/" + name + ".json");
            if (file.isFile()) {
                return file;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("No catalogue " + name + ".json under " + CATALOGUES);
    }

    public final String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The URL of a track's audio on this server. */
    public final String audioUrl(String id) {
        return baseUrl() + "audio/" + id + ".wav";
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("fenriro.server." + name);
    }

    /** One request: its method, path, query, headers and body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final HttpExchange exchange;
        public final String body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            this.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public int intParam(String name, int defaultValue) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
        }
    }

    /** An answer: status, content type and bytes. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, Object json) {
            return new Response(status, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Response notFound() {
            return json(404, new JSONObject(Map.of("error", "not found")));
        }
    }

    /** Answers one request, or null for the paths this server does not know. */
    protected abstract Response handle(Request request) throws Exception;

    private void exchange(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange);
            response = request.path.startsWith("/audio/") ? audio(request) : handle(request);
            if (response == null) {
                response = Response.notFound();
            }
        } catch (Exception e) {
            response = Response.json(500, new JSONObject(Map.of("error", String.valueOf(e))));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /** Whether a request for a track's audio may have it: as {@link #authorized}, unless the provider's files are public. */
    protected boolean audioAuthorized(Request request) {
        return authorized(request);
    }

    /** The audio of a known track; a refusal when {@link #audioAuthorized} refuses the request. */
    private Response audio(Request request) {
        if (!audioAuthorized(request)) {
            return Response.json(401, new JSONObject(Map.of("error", "unauthorized")));
        }
        String file = request.path.substring("/audio/".length());
        String id = file.endsWith(".wav") ? file.substring(0, file.length() - 4) : file;
        Long durationMs = audio.get(id);
        if (durationMs == null) {
            return Response.notFound();
        }
        return new Response(200, "audio/wav", tone(durationMs, id));
    }

    /** Whether a request carries what the provider asks for (its key); all are let through by default. */
    protected boolean authorized(Request request) {
        return true;
    }

    /**
     * A mono 16-bit WAV at 8 kHz holding a sine tone of the given length, its pitch taken from
     * the seed, so each track sounds different.
     */
    public static byte[] tone(long durationMs, String seed) {
        int rate = 8000;
        int samples = (int) (rate * durationMs / 1000);
        double frequency = 220 + Math.floorMod(seed.hashCode(), 440);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
        int dataSize = samples * 2;
        writeAscii(out, "RIFF");
        writeInt(out, 36 + dataSize);
        writeAscii(out, "WAVE");
        writeAscii(out, "fmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate * 2);
        writeShort(out, 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, dataSize);
        for (int i = 0; i < samples; i++) {
            short value = (short) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000);
            writeShort(out, value);
        }
        return out.toByteArray();
    }

    protected static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
    }
}
