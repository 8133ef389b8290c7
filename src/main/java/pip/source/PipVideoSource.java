/*
 * Plays picture-in-picture video through ExoPlayer and serves its frames and audio track as a
 * PlaybackController. play builds the frame source and the player when they are missing, wires the
 * player's video surface and listener to the frame source, then prepares the player once with any
 * pending inputs. setSource starts playback, update returns the frame source's current
 * TextureFrame, and release tears both down while keeping the last inputs. The order matters:
 * before play has built a player, setSource only stores its arguments.
 */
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


import app.pip.PiPType;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import format.StringFormat;








import frames.TextureFrame;
import playback2.PictureInPictureSourceParams;
import playback2.PlaybackController;




import app.editor4.AppLogs;
import app.editor4.EffectUtils;


import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PipVideoSource implements PlaybackController {
    public final Context context;
    /**
     * Returned by getCurrentTrack only while hasTrackData is true; nothing in this class sets that
     * flag.
     */
    public final PipAudioSource trackState = new PipAudioSource();
    public PipFrameSource frameSource;
    public ExoPlayer player;
    /**
     * Stored by setSource and not read elsewhere in this class.
     */
    public AudioSink playbackParams;
    public boolean hasTrackData = false;
    /**
     * Stored by setSource; the player is not moved to this position here.
     */
    public long startPositionUs;
    /**
     * Starts as an empty list rather than null, so the first play prepares the player even with no
     * inputs. After preparePlayer runs it is set to null, and later play or setSource calls then
     * skip preparing.
     * Release sets it back to preparedInputs, so the player that play builds next is prepared too.
     */
    public List pendingInputs = Collections.emptyList();
    /** The inputs the player was last prepared with. */
    public List preparedInputs;

    public PipVideoSource(Context context) {
        this.context = context;
    }

    @Override
    public final PiPType getType() {
        return PiPType.EXTRA;
    }

    @Override
    public final void play() {
        Log.d("ExoPlayerPiPSource", "Init");
        Logger2 logger = AppLogs.logger;
        PipFrameSource frameSource = this.frameSource;
        // A reused frame source is marked not ready, so createFrameIfReady builds no frame until
        // ready is set again.
        if (frameSource == null) {
            this.frameSource = new PipFrameSource();
        } else {
            Log.d("ExoPlayerPiPSource", "Reset");
            Logger2 logger2 = AppLogs.logger;
            frameSource.ready = false;
        }
        ExoPlayer player = this.player;
        if (player == null) {
            // Each new player gets its own PipConfig and renderers factory, and with them its own
            // audio processor.
            PipConfig config = new PipConfig(this);
            PipRenderersFactory renderersFactory = new PipRenderersFactory(this.context, config);
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this.context, renderersFactory);

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context);
            builder.setTrackSelector(trackSelector);
            player = builder.build();
            this.player = player;

            // frameSource is non-null here because the block above sets or keeps it, and getClass
            // acts as a null check.
            PipFrameSource frameSource2 = this.frameSource;
            frameSource2.getClass();
            Log.d("ExoPlayerPiPSource", "Setup player");
            Logger2 logger3 = AppLogs.logger;
            Surface surface = frameSource2.surface;
            player.setVideoSurface(surface);
            // The listener is handed the frame source, not this player source.
            PlayerListener listener = new PlayerListener(2, frameSource2);
            player.addListener(listener);
        }
        List list = this.pendingInputs;
        // Preparation runs only while pendingInputs is non-null, and clearing it afterwards stops
        // later calls from preparing again.
        if (list != null) {
            preparePlayer(list);
            this.pendingInputs = null;
        }
    }

    public final void preparePlayer(List list) {
        int sdkInt = Util.SDK_INT;
        String versionName = "?";
        try {
            String packageName = this.context.getPackageName();
            // The version name is only used in the user agent string.
            versionName = this.context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays "?" when the package is not found
        }
        String userAgent = StringFormat.concat(new StringBuilder("videoapp/").append(versionName).append(" (Linux;Android "),
                Build.VERSION.RELEASE, ") AndroidXMedia3/1.4.1");
        // DefaultDataSource reads local and content URIs itself and uses the HTTP factory for
        // network URIs.
        DataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this.context, new DefaultHttpDataSource.Factory().setUserAgent(userAgent));
        // The source factory is shared by every source built in the loop below.
        ProgressiveMediaSource.Factory sourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory).setContinueLoadingCheckIntervalBytes(1048576);
        // Inputs play back to back in list order, and an empty list gives an empty source.
        ConcatenatingMediaSource concatenatingSource = new ConcatenatingMediaSource();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            PictureInPictureSourceParams params = (PictureInPictureSourceParams) iterator.next();
            Uri uri = params.uri;
            MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();
            concatenatingSource.addMediaSource(sourceFactory.createMediaSource(mediaItem));
        }
        this.player.setMediaSource(concatenatingSource);
        this.preparedInputs = list;
        // Volume comes from the first input only, clamped to 0..1, and is 1 with no inputs; 1.4
        // becomes 1.0 and -0.2 becomes 0.0.
        float volume = list.size() == 0 ? 1.0f : Math.max(0.0f, Math.min(1.0f, ((PictureInPictureSourceParams) list.get(0)).playbackVolume));
        String message = "Prepare player: volume = " + volume + ", inputs = " + list;
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("ExoPlayerPiPSource", message);
        // The volume reaches the player because it exists at this point; prepare comes last.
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
        ExoPlayer player = this.player;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * Frees the frame source before the player, then drops both, so the next play builds fresh
     * ones.
     * The released player's inputs wait in pendingInputs, so the next play prepares the new one.
     */
    @Override
    public final void release() {
        PipFrameSource frameSource = this.frameSource;
        if (frameSource != null) {
            frameSource.release();
        }
        ExoPlayer player = this.player;
        if (player != null) {
            player.release();
            // Only when a player existed are its inputs moved back to pending; otherwise
            // pendingInputs is left as it was.
            this.pendingInputs = this.preparedInputs;
        }
        this.frameSource = null;
        this.player = null;
    }

    @Override
    public final void stop() {
        Log.d("ExoPlayerPiPSource", "Stop");
        Logger2 logger = AppLogs.logger;
        ExoPlayer player = this.player;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final AudioSource getCurrentTrack() {
        // Null unless track data has been flagged.
        return this.hasTrackData ? this.trackState : null;
    }

    @Override
    public final void setSource(AudioSink source, long positionUs) {
        Log.d("ExoPlayerPiPSource", "play");
        Logger2 logger = AppLogs.logger;
        this.playbackParams = source;
        this.startPositionUs = positionUs;
        // Without a player the arguments are stored but nothing plays, so play must run first.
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
        // Always reports prepared, whether or not a player exists or has been prepared.
        return true;
    }

    @Override
    public final TextureFrame update() {
        PipFrameSource frameSource = this.frameSource;
        if (frameSource != null) {
            // Null until the frame source has built a frame, and null with no frame source.
            return frameSource.frame;
        }
        return null;
    }

    @Override
    public final void seekTo(long positionUs) {
        ExoPlayer exoPlayerEngine = this.player;
        if (exoPlayerEngine != null) {
            // The position wraps around the duration, so 7000 with a duration of 5000 seeks to
            // 2000.
            exoPlayerEngine.seekTo(positionUs % exoPlayerEngine.getDuration());
        }
    }

    @Override
    public final void reset() {
    }
}
