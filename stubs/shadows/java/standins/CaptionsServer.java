package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the captions upload and transcription service (app.captions6.CaptionsApiService),
 * a small HTTP server on 127.0.0.1 that works from the files it holds (stubs/servers/captions). While
 * it runs, the setting fenriro.server.captions (app.captions6.CaptionsApiSettings) is its base URL.
 *
 * <ul>
 * <li>{@code PUT /upload/<file name>} (headers Content-Language, Content-Type; query key): keeps the
 * body in the uploads folder, starts transcribing it and answers 200 with the header
 * {@code x-transcribe-id}, the location to ask for; 400 without a language.</li>
 * <li>{@code GET /transcribe?key=<location>&api_key=..&keep_alive=1}: 204 while the transcription
 * runs, 200 with {@code {"text": .., "segments": [{"start", "end", "word"}]}} when done, 404 for a
 * location it does not know, 500 when the upload could not be decoded.</li>
 * </ul>
 *
 * Transcribing: the upload is decoded with this machine's ffmpeg to 16 kHz mono PCM; its voiced
 * stretches (20 ms frames louder than both -40 dBFS and 20 dB under the loudest frame, gaps under
 * 100 ms bridged, stretches under 60 ms dropped) become the words' times, in order. The words
 * themselves come from the word list it holds for the upload's language, {@code words/<tag>.txt}
 * (for example {@code words/en-US.txt}), taken in order and again from the start when the audio
 * has more stretches than the list has words. Without a list for the language it knows no words,
 * and the answer is an empty text with no segments.
 */
public final class CaptionsServer implements Closeable {
    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME_SAMPLES = SAMPLE_RATE / 50;
    private static final int FRAME_MS = 20;

    private final File directory;
    private final File uploads;
    private final long pendingMs;
    private final HttpServer server;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Map<String, Transcription> transcriptions = new ConcurrentHashMap<>();

    /** What the service holds for one upload. */
    private static final class Transcription {
        final long readyAtMs;
        volatile String json;
        volatile boolean failed;

        Transcription(long readyAtMs) {
            this.readyAtMs = readyAtMs;
        }
    }

    /**
     * Starts serving on 127.0.0.1, on [port] (0: any free port).
     *
     * @param directory holds {@code words/<language tag>.txt}
     * @param uploads   where the uploads are kept
     * @param pendingMs a transcription is answered no sooner than this after its upload
     */
    public CaptionsServer(File directory, File uploads, long pendingMs, int port) throws IOException {
        this.directory = directory;
        this.uploads = uploads;
        this.pendingMs = pendingMs;
        uploads.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/upload/", this::upload);
        server.createContext("/transcribe", this::transcribe);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty(SETTING, baseUrl());
    }

    /** The setting that points the captions service at this server while it runs. */
    public static final String SETTING = "fenriro.server.captions";

    /** The base URL to set as "captions.api.base.url" (app.captions6.CaptionsApiSettings.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The file an upload was kept in, or null for an unknown location. */
    public File uploadedFile(String location) {
        File[] files = uploads.listFiles((dir, name) -> name.startsWith(location + "."));
        return files == null || files.length == 0 ? null : files[0];
    }

    @Override
    public void close() {
        System.clearProperty(SETTING);
        server.stop(0);
        worker.shutdownNow();
    }

    private void upload(HttpExchange exchange) throws IOException {
        try {
            if (!"PUT".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, null);
                return;
            }
            String language = exchange.getRequestHeaders().getFirst("Content-Language");
            byte[] body = readAll(exchange.getRequestBody());
            if (language == null || language.isEmpty()) {
                reply(exchange, 400, null);
                return;
            }
            String name = exchange.getRequestURI().getPath().substring("/upload/".length());
            int dot = name.lastIndexOf('.');
            String extension = dot >= 0 ? name.substring(dot + 1) : "bin";
            String location = UUID.randomUUID().toString();
            File file = new File(uploads, location + "." + extension);
            Files.write(file.toPath(), body);
            Transcription transcription = new Transcription(System.currentTimeMillis() + pendingMs);
            transcriptions.put(location, transcription);
            worker.execute(() -> {
                try {
                    transcription.json = transcribe(file, language);
                } catch (Exception e) {
                    transcription.failed = true;
                }
            });
            exchange.getResponseHeaders().add("x-transcribe-id", location);
            reply(exchange, 200, null);
        } finally {
            exchange.close();
        }
    }

    private void transcribe(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, null);
                return;
            }
            String location = query(exchange.getRequestURI().getRawQuery(), "key");
            Transcription transcription = location == null ? null : transcriptions.get(location);
            if (transcription == null) {
                reply(exchange, 404, null);
            } else if (transcription.failed) {
                reply(exchange, 500, null);
            } else if (transcription.json == null || System.currentTimeMillis() < transcription.readyAtMs) {
                reply(exchange, 204, null);
            } else {
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                reply(exchange, 200, transcription.json.getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** The JSON answer for an uploaded audio file in the given language. */
    private String transcribe(File file, String language) throws IOException, InterruptedException {
        List<long[]> stretches = voicedStretches(decode(file));
        List<String> words = words(language);
        StringBuilder text = new StringBuilder();
        StringBuilder segments = new StringBuilder();
        if (!words.isEmpty()) {
            for (int i = 0; i < stretches.size(); i++) {
                String word = words.get(i % words.size());
                long[] stretch = stretches.get(i);
                if (i > 0) {
                    text.append(' ');
                    segments.append(',');
                }
                text.append(word);
                segments.append("{\"start\":").append(stretch[0]).append(",\"end\":").append(stretch[1])
                        .append(",\"word\":\"").append(escape(word)).append("\"}");
            }
        }
        return "{\"text\":\"" + escape(text.toString()) + "\",\"segments\":[" + segments + "]}";
    }

    /** The words held for a language tag, in order; none when no list is held for it. */
    private List<String> words(String language) throws IOException {
        File list = new File(new File(directory, "words"), language + ".txt");
        List<String> words = new ArrayList<>();
        if (list.isFile()) {
            for (String word : new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8).trim().split("\\s+")) {
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    /** 16 kHz mono 16-bit samples of the file, decoded by ffmpeg. */
    private static short[] decode(File file) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-nostdin", "-i", file.getAbsolutePath(),
                "-f", "s16le", "-ac", "1", "-ar", String.valueOf(SAMPLE_RATE), "-")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        byte[] pcm = readAll(process.getInputStream());
        if (process.waitFor() != 0) {
            throw new IOException("ffmpeg could not decode " + file);
        }
        short[] samples = new short[pcm.length / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
        }
        return samples;
    }

    /** Start and end (ms) of each voiced stretch of the samples. */
    static List<long[]> voicedStretches(short[] samples) {
        int frames = samples.length / FRAME_SAMPLES;
        double[] rms = new double[frames];
        double loudest = 0;
        for (int f = 0; f < frames; f++) {
            double sum = 0;
            for (int i = f * FRAME_SAMPLES; i < (f + 1) * FRAME_SAMPLES; i++) {
                sum += (double) samples[i] * samples[i];
            }
            rms[f] = Math.sqrt(sum / FRAME_SAMPLES) / 32768.0;
            loudest = Math.max(loudest, rms[f]);
        }
        double threshold = Math.max(Math.pow(10, -40 / 20.0), loudest * Math.pow(10, -20 / 20.0));
        List<long[]> stretches = new ArrayList<>();
        int start = -1;
        int lastVoiced = -1;
        for (int f = 0; f <= frames; f++) {
            boolean voiced = f < frames && rms[f] > threshold;
            if (voiced) {
                if (start >= 0 && f - lastVoiced - 1 >= 100 / FRAME_MS) {
                    addStretch(stretches, start, lastVoiced);
                    start = -1;
                }
                if (start < 0) {
                    start = f;
                }
                lastVoiced = f;
            }
        }
        if (start >= 0) {
            addStretch(stretches, start, lastVoiced);
        }
        return stretches;
    }

    private static void addStretch(List<long[]> stretches, int firstFrame, int lastFrame) {
        long startMs = (long) firstFrame * FRAME_MS;
        long endMs = (long) (lastFrame + 1) * FRAME_MS;
        if (endMs - startMs >= 60) {
            stretches.add(new long[]{startMs, endMs});
        }
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8) : "";
            }
        }
        return null;
    }

    private static String escape(String value) {
        StringBuilder out = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        if (body == null || code == 204) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
