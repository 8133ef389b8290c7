/*
 * Stand-in for reading back what MediaMuxer wrote, over Robolectric's ShadowMediaMuxer (which
 * writes the samples' bytes to the file as they come): when the muxer stops, each track it was
 * given is registered with Robolectric's MediaExtractor for the file (by its path and its file://
 * URI), with the format it was added with, its duration (from its first to its last time stamp, plus
 * the samples' spacing, the smallest step between two of them, which a frame that the export dropped
 * doesn't widen, as an MP4 track starts at its first sample: a camera's time stamps count from the
 * device's boot) as "durationUs", and its samples' bytes, as a device's extractor reads the MP4 back.
 * The file itself is then written anew as an MP4 by this machine's ffmpeg, so that tools that read the
 * file (the export's GIF maker) can: the video track as many frames as were muxed, at their mean rate and
 * the track's size, each a blank picture (under Robolectric GL draws no pixels: the encoder's samples are
 * its frames' time stamps), and the audio track the PCM that the pass-through AAC encoder handed on.
 */
package standins.media;

import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@Implements(MediaMuxer.class)
public class MuxedFileShadow extends ShadowMediaMuxer {

    private static final class Track {
        final MediaFormat format;
        final ByteArrayOutputStream samples = new ByteArrayOutputStream();
        long firstTimeUs = -1;
        long lastTimeUs = -1;
        long spacingUs;
        int count;

        Track(MediaFormat format) {
            this.format = format;
        }
    }

    private static final Map<Long, String> PATHS = new ConcurrentHashMap<>();
    private static final Map<Long, List<Track>> TRACKS = new ConcurrentHashMap<>();

    @RealObject
    private MediaMuxer muxer;

    @Implementation
    protected void __constructor__(String path, int format) throws IOException {
        super.__constructor__(path, format);
        long id = ReflectionHelpers.getField(muxer, "mNativeObject");
        PATHS.put(id, new File(path).getAbsolutePath());
        TRACKS.put(id, new ArrayList<>());
    }

    @Implementation
    protected static int nativeAddTrack(long id, String[] keys, Object[] values) {
        MediaFormat format = new MediaFormat();
        for (int i = 0; i < keys.length; i++) {
            Object value = values[i];
            if (value instanceof Integer) format.setInteger(keys[i], (Integer) value);
            else if (value instanceof Long) format.setLong(keys[i], (Long) value);
            else if (value instanceof Float) format.setFloat(keys[i], (Float) value);
            else if (value instanceof String) format.setString(keys[i], (String) value);
            else if (value instanceof ByteBuffer) format.setByteBuffer(keys[i], (ByteBuffer) value);
        }
        List<Track> tracks = TRACKS.get(id);
        if (tracks != null) {
            synchronized (tracks) {
                tracks.add(new Track(format));
            }
        }
        return ShadowMediaMuxer.nativeAddTrack(id, keys, values);
    }

    @Implementation
    protected static void nativeWriteSampleData(long id, int trackIndex, ByteBuffer data, int offset, int size, long timeUs, int flags) {
        List<Track> tracks = TRACKS.get(id);
        if (tracks != null) {
            synchronized (tracks) {
                Track track = tracks.get(trackIndex);
                byte[] bytes = new byte[size];
                ByteBuffer copy = data.duplicate();
                copy.position(offset);
                copy.get(bytes);
                track.samples.write(bytes, 0, size);
                if (size > 0) track.count++;
                if (track.lastTimeUs >= 0 && timeUs > track.lastTimeUs
                        && (track.spacingUs == 0 || timeUs - track.lastTimeUs < track.spacingUs)) {
                    track.spacingUs = timeUs - track.lastTimeUs;
                }
                track.lastTimeUs = Math.max(track.lastTimeUs, timeUs);
                track.firstTimeUs = track.firstTimeUs < 0 ? timeUs : Math.min(track.firstTimeUs, timeUs);
            }
        }
        ShadowMediaMuxer.nativeWriteSampleData(id, trackIndex, data, offset, size, timeUs, flags);
    }

    @Implementation
    protected static void nativeStop(long id) {
        ShadowMediaMuxer.nativeStop(id);
        String path = PATHS.remove(id);
        List<Track> tracks = TRACKS.remove(id);
        if (path == null || tracks == null) {
            return;
        }
        DataSource byPath = DataSource.toDataSource(path);
        DataSource byUri = DataSource.toDataSource(Uri.fromFile(new File(path)).toString());
        synchronized (tracks) {
            for (Track track : tracks) {
                track.format.setLong(MediaFormat.KEY_DURATION, Math.max(0, track.lastTimeUs - track.firstTimeUs) + track.spacingUs);
                byte[] samples = track.samples.toByteArray();
                ShadowMediaExtractor.addTrack(byPath, track.format, samples);
                ShadowMediaExtractor.addTrack(byUri, track.format, samples);
            }
            writeMp4(path, tracks);
        }
    }

    private static void writeMp4(String path, List<Track> tracks) {
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-v", "error", "-y"));
        List<String> output = new ArrayList<>();
        File pcm = new File(path + ".pcm");
        Process process = null;
        try {
            for (Track track : tracks) {
                MediaFormat format = track.format;
                String mime = format.getString(MediaFormat.KEY_MIME);
                long durationUs = Math.max(1, format.getLong(MediaFormat.KEY_DURATION));
                if (mime.startsWith("video/") && track.count > 0) {
                    command.addAll(List.of("-f", "lavfi", "-i", "color=c=gray:s=" + format.getInteger(MediaFormat.KEY_WIDTH) + "x"
                            + format.getInteger(MediaFormat.KEY_HEIGHT) + ":r=" + track.count * 1_000_000L + "/" + durationUs
                            + ":d=" + durationUs + "us"));
                    output.addAll(List.of("-c:v", "libx264", "-pix_fmt", "yuv420p"));
                } else if (mime.startsWith("audio/") && track.samples.size() > 0) {
                    try (java.io.FileOutputStream out = new java.io.FileOutputStream(pcm)) {
                        track.samples.writeTo(out);
                    }
                    command.addAll(List.of("-f", "s16le", "-ar", String.valueOf(format.getInteger(MediaFormat.KEY_SAMPLE_RATE)),
                            "-ac", String.valueOf(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)), "-i", pcm.getPath()));
                    output.addAll(List.of("-c:a", "aac"));
                }
            }
            if (output.isEmpty()) {
                return;
            }
            command.addAll(output);
            command.addAll(List.of("-f", "mp4", path));
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String log = new String(process.getInputStream().readAllBytes());
            if (process.waitFor() != 0) {
                throw new IllegalStateException("ffmpeg could not write " + path + ": " + log);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            // A cancelled export interrupts the wait: ffmpeg must not write the file after the export has deleted it.
            if (process != null && process.isAlive()) {
                process.destroyForcibly();
                try {
                    process.waitFor();
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
            }
            pcm.delete();
        }
    }
}
