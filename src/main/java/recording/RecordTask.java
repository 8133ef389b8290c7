/*
 * Carries the parameters and shared state of one recording between threads. RecordStartHandler
 * builds the Muxer from it, then hands it to the camera handler. When added audio is present, that
 * audio goes to a WAV writer rather than to the recording sources.
 */
package recording;

import android.util.Size;

import player.StorageErrorListener;
import com.fenriro.android.sdk.camera.RenderHandler;

import java.util.ArrayList;
import java.util.List;

import gl.EglWindowSurface;
import app.audio.encoder.Muxer;


public final class RecordTask
{

    public final String name;
    public final float speed;
    public final RenderHandler camera;
    public final CameraMessageHandler errorHandler;
    public final Size size;
    public final List sources;
    public final String audioPath;
    public final WavAudioWriter audioWriter;
    public final StorageErrorListener sourcesCallback;
    public final boolean mirrored;
    public Muxer renderer;
    public EglWindowSurface recorder;
    public long startTime = -1;
    /**
     * Volatile because it is written and read on different threads; RecordStartHandler clears it
     * before building the muxer.
     */
    public volatile boolean started = false;
    /**
     * Set when the recording is finished, so the render thread writes no more frames to it.
     */
    public volatile boolean stopped = false;

    public RecordTask(
            String trackName,
            float speed,
            RenderHandler camera,
            CameraMessageHandler errorHandler,
            Size size,
            ArrayList addedAudio,
            ArrayList tracks,
            boolean mirrored)
    {
        this.name = trackName;
        this.speed = speed;
        this.camera = camera;
        this.errorHandler = errorHandler;
        this.size = size;

        // Non-empty added audio goes to a WAV file named after the track, and only the tracks feed
        // the muxer. Otherwise the sources are a new list of the tracks, to which the empty added
        // audio adds nothing.
        if (!addedAudio.isEmpty())
        {
            this.sources = tracks;
            this.audioPath = trackName + ".wav";
            this.audioWriter = new WavAudioWriter(this.audioPath, addedAudio);
        }
        else
        {
            this.audioPath = null;
            this.audioWriter = null;
            ArrayList merged = new ArrayList<>();
            merged.addAll(tracks);
            merged.addAll(addedAudio);
            this.sources = merged;
        }

        // Storage errors of the recording go to the render thread, which drops the recording.
        this.sourcesCallback = camera;
        this.mirrored = mirrored;
    }
}
