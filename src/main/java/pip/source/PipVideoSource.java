package pip.source;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import app.audio.encoder.AudioSink;
import app.audio.encoder.AudioSource;
import app.audio.encoder.PipAudioSource;

import app.files.Logger2;

import app.gallery2.PlayerListener;

import app.ime.MultiCallback;

import app.pip.PiPType;

import media.MediaItem;
import media.MediaItemBuilder;
import media.MediaItemMetadata;
import media.StringFormat;

import com.bumptech.glide.d_2;

import common.Util;

import upstream.DataSourceFactory;

import playback.ExoPlayerEngine;
import playback.FactoryHolder;
import playback.PlayerBuilder;

import tracks.TrackInfo;
import tracks.TrackInfoCache;

import mediasource.ConcatenatingSource;
import mediasource.ProgressiveMediaSource;

import frames.TextureFrame;
import playback2.PictureInPictureSourceParams;
import playback2.PlaybackController;

import selection.TrackSelectorWrapper;

import loading.LoadErrorHandler;

import buffer.BufferAllocator;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import camera.CameraCompanion;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Plays the listed URIs into the surface of a PipFrameSource. The latest frame is exposed through
 * update.
 */
public final class PipVideoSource implements PlaybackController {
    public final Context context;
    public final PipAudioSource trackState = new PipAudioSource();
    public PipFrameSource frameSource;
    public ExoPlayerEngine player;
    public AudioSink playbackParams;
    public boolean hasTrackData = false;
    public long startPositionUs;
    /**
     * Starts as an empty list rather than null, so the first play prepares the player even with no
     * inputs. After preparePlayer runs it is set to null, and later play or setSource calls then
     * skip preparing.
     */
    public List pendingInputs = Collections.emptyList();

    public PipVideoSource(Context context) {
        this.context = context;
    }

    @Override
    public final PiPType getType() {
        return PiPType.EXTRA;
    }

    /**
     * An existing frame source is reused by clearing its ready flag instead of being recreated.
     * The player is built only once and keeps its surface and listener across calls.
     */
    @Override
    public final void play() {
        Log.d("ExoPlayerPiPSource", "Init");
        Logger2 logger = AppLogs.logger;
        PipFrameSource frameSource = this.frameSource;
        if (frameSource == null) {
            this.frameSource = new PipFrameSource();
        } else {
            Log.d("ExoPlayerPiPSource", "Reset");
            Logger2 logger2 = AppLogs.logger;
            frameSource.ready = false;
        }
        ExoPlayerEngine player = this.player;
        if (player == null) {
            PipConfig config = new PipConfig(this);
            PipRenderersFactory renderersFactory = new PipRenderersFactory(this.context, config);
            PlayerBuilder builder = new PlayerBuilder(this.context, renderersFactory);

            TrackSelectorWrapper trackSelectorWrapper = new TrackSelectorWrapper(this.context, new CameraCompanion());
            d_2.o(!builder.built);
            builder.trackSelectorFactory = new FactoryHolder(1, trackSelectorWrapper);
            player = builder.build();
            this.player = player;

            PipFrameSource frameSource2 = this.frameSource;
            frameSource2.getClass();
            Log.d("ExoPlayerPiPSource", "Setup player");
            Logger2 logger3 = AppLogs.logger;
            Surface surface = frameSource2.surface;
            player.initialize();
            player.resetVideo();
            player.setVideoSurface(surface);
            if (surface != null) {
                player.setVideoSize(-1, -1);
            } else {
                player.setVideoSize(0, 0);
            }
            PlayerListener listener = new PlayerListener(2, frameSource2);
            player.listeners.add(listener);
        }
        // Pending inputs are used once. Null afterwards means the player has already been
        // prepared.
        List list = this.pendingInputs;
        if (list != null) {
            preparePlayer(list);
            this.pendingInputs = null;
        }
    }

    /**
     * Builds one progressive source per input, in list order, and concatenates them. Volume comes
     * from the first input and is set before prepare. The player must already exist.
     */
    public final void preparePlayer(List list) {
        int sdkInt = Util.SDK_INT;
        String versionName = "?";
        try {
            String packageName = this.context.getPackageName();
            versionName = this.context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays "?" when the package is not found
        }
        // Produces "videoapp/<versionName> (Linux;Android <release>) AndroidXMedia3/1.4.1".
        // versionName is "?" when the package lookup fails.
        String userAgent = StringFormat.concat(new StringBuilder("videoapp/").append(versionName).append(" (Linux;Android "),
                Build.VERSION.RELEASE, ") AndroidXMedia3/1.4.1");
        DataSourceFactory dataSourceFactory = new DataSourceFactory(this.context, userAgent);
        // The allocator, callback, cache and error handler are shared by every source built in the
        // loop below.
        BufferAllocator allocator = new BufferAllocator();
        MultiCallback multiCallback = new MultiCallback(13, allocator);
        TrackInfoCache trackInfoCache = new TrackInfoCache();
        LoadErrorHandler loadErrorHandler = new LoadErrorHandler();
        ConcatenatingSource concatenatingSource = new ConcatenatingSource();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            PictureInPictureSourceParams params = (PictureInPictureSourceParams) iterator.next();
            Uri uri = params.uri;
            MediaItemBuilder mediaItemBuilder = new MediaItemBuilder();
            mediaItemBuilder.uri = uri;
            MediaItem mediaItem = mediaItemBuilder.build();
            mediaItem.localConfiguration.getClass();
            mediaItem.localConfiguration.getClass();
            MediaItemMetadata cacheKey = mediaItem.localConfiguration.cacheKey;
            TrackInfo trackInfo;
            if (cacheKey == null) {
                trackInfo = TrackInfo.EMPTY;
            } else {
                // The cache holds one key under its lock. Consecutive inputs with equal keys reuse
                // the cached info, and a different key replaces it.
                synchronized (trackInfoCache.lock) {
                    if (!Util.areEqual(cacheKey, trackInfoCache.cachedKey)) {
                        trackInfoCache.cachedKey = cacheKey;
                        trackInfoCache.cachedInfo = TrackInfoCache.createInfo(cacheKey);
                    }
                    trackInfo = trackInfoCache.cachedInfo;
                    trackInfo.getClass();
                }
            }
            concatenatingSource.add(new ProgressiveMediaSource(mediaItem, dataSourceFactory, multiCallback, trackInfo, loadErrorHandler, 1048576));
        }
        this.player.setMediaSource(concatenatingSource);
        // Only the first input's volume is used, clamped to [0, 1]: 1.5 becomes 1.0 and -0.2
        // becomes 0.0. An empty list gives full volume.
        float volume = list.size() == 0 ? 1.0f : Math.max(0.0f, Math.min(1.0f, ((PictureInPictureSourceParams) list.get(0)).playbackVolume));
        String message = "Prepare player: volume = " + volume + ", inputs = " + list;
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("ExoPlayerPiPSource", message);
        setVolume(volume);
        this.player.prepare();
    }

    @Override
    public final void pause() {
    }

    public final void setVolume(float volume) {
        String message = "setVolume = " + volume;
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("ExoPlayerPiPSource", message);
        Logger2 logger = AppLogs.logger;
        ExoPlayerEngine player = this.player;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * Frees the frame source before the player, then drops both, so the next play builds fresh
     * ones.
     */
    @Override
    public final void release() {
        PipFrameSource frameSource = this.frameSource;
        if (frameSource != null) {
            frameSource.release();
        }
        ExoPlayerEngine player = this.player;
        if (player != null) {
            player.release();
        }
        this.frameSource = null;
        this.player = null;
    }

    @Override
    public final void stop() {
        Log.d("ExoPlayerPiPSource", "Stop");
        Logger2 logger = AppLogs.logger;
        ExoPlayerEngine player = this.player;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final AudioSource getCurrentTrack() {
        return this.hasTrackData ? this.trackState : null;
    }

    /**
     * Without a player, only the params and start position are stored. With a player, any pending
     * inputs are prepared first and then playback starts.
     */
    @Override
    public final void setSource(AudioSink source, long positionUs) {
        Log.d("ExoPlayerPiPSource", "play");
        Logger2 logger = AppLogs.logger;
        this.playbackParams = source;
        this.startPositionUs = positionUs;
        if (this.player != null) {
            List list = this.pendingInputs;
            if (list != null) {
                preparePlayer(list);
                this.pendingInputs = null;
            }
            this.player.setPlayWhenReady(true);
        }
    }

    @Override
    public final boolean isPrepared() {
        return true;
    }

    /**
     * Returns the last frame built by the frame source. It is null before the first frame and
     * after release.
     */
    @Override
    public final TextureFrame update() {
        PipFrameSource frameSource = this.frameSource;
        if (frameSource != null) {
            return frameSource.frame;
        }
        return null;
    }

    /**
     * Wraps the position into the duration: 12000000 with a duration of 5000000 seeks to 2000000.
     * A zero duration makes the % throw ArithmeticException.
     */
    @Override
    public final void seekTo(long positionUs) {
        ExoPlayerEngine exoPlayerEngine = this.player;
        if (exoPlayerEngine != null) {
            exoPlayerEngine.seek(positionUs % exoPlayerEngine.getDuration(), 5);
        }
    }

    @Override
    public final void reset() {
    }
}
