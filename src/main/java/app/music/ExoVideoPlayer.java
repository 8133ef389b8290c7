/*
 * Plays an ordered list of clipped video ranges through one Media3 ExoPlayer into a SurfaceTexture
 * backed by an external GL texture, and keeps two MusicEffectPlayer instances at the same timeline
 * position. setFrameListener builds the player and surface, splitSegments then loads the clips and
 * each clip's extra audio, and setCallback tears everything down and sets the player to null,
 * after which the video-side calls skip their work until setFrameListener runs again. Timeline
 * positions are milliseconds formed from SegmentIndex.prefixSum of the clip index plus the offset
 * inside that clip. Seeks, starts and stops go to both audio players as well as the video, speed
 * effects are reapplied through applySpeed, and decode parameters are cached per clip media id for
 * the current output size.
 */
package app.music;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.MediaItem;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import app.camera2.Dimensions;
import app.camera2.VideoRecordRange;
import app.effects4.SpeedTimedEffect;
import app.gallery2.PlayerListener;
import app.gesture.CallbackDispatcher;
import gl.GlUtils;
import app.media.util.AppUtils;
import listeners.FrameListenerHolder;
import app.timeline2.SegmentIndex;
import app.videoexport.VideoDrawParams;
import app.videoplayer.DelegateFunction;
import app.videoplayer.PlayerControls;
import app.videoplayer.StateListener;

import com.fenriro.sdk.ve.media.DecodeParams;


import effects.status.PlayerState;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.C;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import kotlin.Unit;

import music.track.MusicTrack;

import kotlin.collections.EmptyList;

import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import app.editor4.p0_2;
import app.editor4.y0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One ExoPlayer video player drives the timeline, with two MusicEffectPlayers alongside it, tagged
 * "Music" and "PIP". The field volume holds the rate that applySpeed chooses and passes to
 * pipPlayer.setSpeed, not a loudness level.
 */
public final class ExoVideoPlayer implements PlayerControls {

    public final Context context;
    /**
     * Timeline index: prefixSum(i) is used as the timeline start of clip i in setSegment,
     * splitSegments and isPlaying, and totalDuration is the end that isPlaying tests against.
     */
    public final SegmentIndex durationHelper;
    /**
     * VideoRecordRange items in ExoPlayer playlist order, so the player's current media item index
     * selects the current clip here; splitSegments replaces the contents.
     */
    public final ArrayList videoClips;
    /**
     * Music effects last passed to setEffects; the same list object is handed to the "Music"
     * player.
     */
    public final ArrayList musicTracks;
    /**
     * Buffer size for the SurfaceTexture and display size for DecodeParams; 720x1280 until
     * setOutputSize is called.
     */
    public Size surfaceSize;

    /**
     * DecodeParams keyed by clip mediaId, filled lazily by updateDecodeParams, so clips sharing a
     * mediaId share one entry.
     */
    public final LinkedHashMap decodeParamsMap;
    public ExoPlayer player;
    public MusicEffectPlayer musicPlayer;
    public MusicEffectPlayer pipPlayer;
    public app.videoplayer.PlayerListener videoListener;
    public StateListener stateListener;
    /**
     * External GL texture that receives decoded frames; it is deleted and recreated by
     * setFrameListener and deleted by setCallback.
     */
    public int textureId;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public float volume;
    /**
     * Requested play state rather than ExoPlayer's own state: setLooping sets it, pause and
     * setCallback clear it, and new players and new media are started or held according to it.
     */
    public boolean isPlaying;
    /**
     * SpeedTimedEffect items scanned by applySpeed; empty until setTimeline supplies a list.
     */
    public Iterable speedEffects;
    /**
     * When false, applySpeed forces the rate back to 1.0 instead of following speedEffects.
     */
    public boolean speedEnabled;
    /**
     * Value given to ExoPlayer.setVolume, both by setSpeed and when setFrameListener builds a new
     * player, so it survives a player rebuild.
     */
    public float playbackSpeed;

    public final FrameListenerHolder frameListener;
    public final PlayerListener playerListener;


    public ExoVideoPlayer(Context context, SegmentIndex durationHelper) {
        p0_2.x(context, "context");
        p0_2.x(durationHelper, "durationHelper");

        this.context = context;
        this.durationHelper = durationHelper;

        this.videoClips = new ArrayList();
        this.musicTracks = new ArrayList();
        this.surfaceSize = new Size(720, 1280);
        this.decodeParamsMap = new LinkedHashMap();
        this.volume = 1.0f;
        this.playbackSpeed = 1.0f;
        this.speedEnabled = true;
        this.speedEffects = EmptyList.INSTANCE;

        this.frameListener = new FrameListenerHolder(1, this);
        this.playerListener = new PlayerListener(1, this);
    }

    /**
     * Returns true only once the current timeline position has reached the end: clip index 2 at
     * offset 1500 ms with prefixSum(2) = 8000 and totalDuration 9500 gives 9500 >= 9500, so true;
     * it is false whenever there is no player.
     */
    @Override
    public final boolean isPlaying() {
        Dimensions playerPosition = this.getCurrentSegment();
        if (playerPosition != null) {
            int segmentIndex = playerPosition.width;
            SegmentIndex index = this.durationHelper;
            if (index.prefixSum(segmentIndex) + playerPosition.height >= index.totalDuration) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts playback: isPlaying is set even with no player, so the next player built or next
     * media loaded starts playing. Repeat mode 2 is Player.REPEAT_MODE_ALL and 0 is
     * REPEAT_MODE_OFF, and both audio players restart at the video's timeline position so they
     * begin in step.
     */
    @Override
    public final void setLooping(boolean repeat) {
        String message = "play repeat = " + repeat;
        p0_2.x(message, "message");
        Log.d("ExoPlayerImpl", message);
        app.files.Logger2 logger = app.editor4.AppLogs.logger;

        this.isPlaying = true;
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            int repeatMode;
            if (repeat) {
                repeatMode = 2;
            } else {
                repeatMode = 0;
            }
            exoPlayer.setRepeatMode(repeatMode);
            exoPlayer.setPlayWhenReady(true);
            MusicEffectPlayer audioPlayer = this.musicPlayer;
            if (audioPlayer != null) {
                audioPlayer.startFrom(this.getCurrentPosition());
            }
            MusicEffectPlayer pipAudioPlayer = this.pipPlayer;
            if (pipAudioPlayer != null) {
                pipAudioPlayer.startFrom(this.getCurrentPosition());
            }
        }
    }

    /**
     * The flag goes into speedEnabled, not into any volume, and applySpeed runs at once so the
     * rate matches the new setting without waiting for a frame.
     */
    @Override
    public final void setMuted(boolean muted) {
        String message = "setSpeedEnabled = " + muted;
        p0_2.x(message, "message");
        Log.d("ExoPlayerImpl", message);
        app.files.Logger2 logger = app.editor4.AppLogs.logger;
        this.speedEnabled = muted;
        this.applySpeed();
    }

    /**
     * Builds a fresh player and output surface, releasing the old player, SurfaceTexture, Surface
     * and texture first so none of them leaks when this runs again. The media list starts empty;
     * splitSegments must follow before anything plays.
     */
    @Override
    public final void setFrameListener(CallbackDispatcher videoListener) {
        p0_2.x(videoListener, "videoListener");
        Log.d("ExoPlayerImpl", "init");
        app.files.Logger2 logger = app.editor4.AppLogs.logger;
        this.videoListener = videoListener;

        ExoPlayer oldExo = this.player;
        if (oldExo != null) {
            oldExo.release();
        }

        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }

        Surface surface = this.surface;
        if (surface != null) {
            surface.release();
        }

        Integer[] textureIds = new Integer[]{this.textureId};
        GlUtils.deleteTextures(textureIds);
        // The SurfaceTexture must be created from the new texture id, so the id is replaced before
        // the texture object is built.
        this.textureId = GlUtils.createExternalTexture();

        SurfaceTexture newSurfaceTexture = new SurfaceTexture(this.textureId);
        newSurfaceTexture.setDefaultBufferSize(this.surfaceSize.getWidth(), this.surfaceSize.getHeight());

        this.surfaceTexture = newSurfaceTexture;
        this.surface = new Surface(this.surfaceTexture);

        Context ctx = this.context;
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(ctx, new AdaptiveTrackSelection.Factory());
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(ctx);
        renderersFactory.setEnableDecoderFallback(true);

        // 5 s to 60 s of buffer, playback starting after 1 s (also after a rebuffer), 1 s kept
        // behind the playhead; the builder checks the same orderings.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                .setBufferDurationsMs(5000, 60000, 1000, 1000)
                .setPrioritizeTimeOverSizeThresholds(true)
                .setBackBuffer(1000, false)
                .build();

        ExoPlayer newExo = new ExoPlayer.Builder(ctx, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
        // prepare and repeat mode ALL are set now so media added later by setMediaSources plays as
        // a looping playlist without a second prepare.
        newExo.prepare();
        newExo.setRepeatMode(2);
        Surface currentSurface = this.surface;
        int target;
        if (currentSurface != null) {
            target = -1;
        } else {
            target = 0;
        }

        newExo.setVideoSurface(currentSurface);
        // playbackSpeed carries the last volume from setSpeed, so a rebuilt player keeps the same
        // loudness.
        newExo.setVolume(this.playbackSpeed);

        PlayerListener listener = this.playerListener;
        listener.getClass();
        newExo.addListener(listener);
        // The player starts in the state isPlaying holds, and the seek to 0 puts it at the start
        // of the timeline.
        newExo.setPlayWhenReady(this.isPlaying);
        newExo.seekTo(0L);

        this.player = newExo;
    }

    /**
     * Replaces the music list, giving it to the existing "Music" player or creating that player on
     * first use, so only one such player exists. Playback resumes at the video's position only if
     * there are tracks and isPlaying is set.
     */
    @Override
    public final void setEffects(List list) {
        this.musicTracks.clear();
        this.musicTracks.addAll(list);

        Unit audioUnit = null;
        if (this.musicPlayer != null) {
            this.musicPlayer.setEffects(this.musicTracks);
            audioUnit = Unit.INSTANCE;
        }

        if (audioUnit == null) {
            MusicEffectPlayer newAudio = new MusicEffectPlayer(this.context, "Music");
            newAudio.setEffects(this.musicTracks);
            this.musicPlayer = newAudio;
        }

        if (!this.musicTracks.isEmpty() && this.isPlaying && this.musicPlayer != null) {
            this.musicPlayer.startFrom(this.getCurrentPosition());
        }
    }

    /**
     * Rewinds to the first media item at 0 ms and restarts both audio players so all three begin
     * from the start together.
     */
    @Override
    public final void startRendering() {
        Log.d("ExoPlayerImpl", "rewind");
        app.files.Logger2 logger = app.editor4.AppLogs.logger;

        androidx.media3.common.Player playerDriver = this.player;
        if (playerDriver != null) {
            playerDriver.seekTo(0, 0L);
        }

        MusicEffectPlayer audioPlayer = this.musicPlayer;
        if (audioPlayer != null) {
            audioPlayer.restart();
        }

        MusicEffectPlayer pipAudioPlayer = this.pipPlayer;
        if (pipAudioPlayer != null) {
            pipAudioPlayer.restart();
        }
    }

    /**
     * Returns the clip index as width and the offset inside that clip as height, or null with no
     * player. The offset is capped at the clip's playToMs: a position of 7000 ms with playToMs
     * 5000 gives 5000. When no clip object is found the cap is 0.
     */
    @Override
    public final Dimensions getCurrentSegment() {
        Dimensions timeInfo = null;
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            int index = exoPlayer.getCurrentMediaItemIndex();
            long elapsedTime = exoPlayer.getCurrentPosition();
            ArrayList clips = this.videoClips;
            VideoRecordRange currentClip = (VideoRecordRange) nf.p_2.a1(exoPlayer.getCurrentMediaItemIndex(), clips);
            long clipEndTime = 0L;
            if (currentClip != null) {
                clipEndTime = currentClip.playToMs;
            }
            int safeElapsedTime = (int) Math.min(elapsedTime, clipEndTime);
            timeInfo = new Dimensions(index, safeElapsedTime);
        }
        return timeInfo;
    }

    /**
     * Stores the speed effects and reapplies speed at once for the current position.
     */
    @Override
    public final void setTimeline(ArrayList speedEffects) {
        p0_2.x(speedEffects, "speedEffects");
        this.speedEffects = speedEffects;
        this.applySpeed();
    }

    /**
     * Moves both audio players to the timeline position in ms; the video itself is moved by
     * setSegment, which takes a clip index and offset instead.
     */
    @Override
    public final void seekTo(int position) {
        MusicEffectPlayer audioPlayer = this.musicPlayer;
        if (audioPlayer != null) {
            audioPlayer.syncToPosition(position);
        }
        MusicEffectPlayer pipAudioPlayer = this.pipPlayer;
        if (pipAudioPlayer != null) {
            pipAudioPlayer.syncToPosition(position);
        }
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.getCurrentMediaItemIndex();
        }
    }

    /**
     * Seeks the video to the clip index (width) and offset (height), optionally holding playback,
     * then seeks both audio players to the matching timeline ms: clip 1 at 2000 ms with
     * prefixSum(1) = 4000 seeks the audio to 6000.
     */
    @Override
    public final void setSegment(Dimensions timeBundle, boolean resetPlayback) {
        p0_2.x(timeBundle, "timeBundle");
        androidx.media3.common.Player playerDriver = this.player;
        int msTime = timeBundle.height;
        int clipIndex = timeBundle.width;
        if (playerDriver != null) {
            playerDriver.seekTo(clipIndex, msTime);
        }

        if (resetPlayback) {
            ExoPlayer exoPlayer = this.player;
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
            }
        }

        MusicEffectPlayer pipAudioPlayer = this.pipPlayer;
        SegmentIndex index = this.durationHelper;
        if (pipAudioPlayer != null) {
            index.getClass();
            pipAudioPlayer.seekTo(index.prefixSum(clipIndex) + msTime);
        }
        MusicEffectPlayer audioPlayer = this.musicPlayer;
        if (audioPlayer != null) {
            index.getClass();
            audioPlayer.seekTo(index.prefixSum(clipIndex) + msTime);
        }
    }

    /**
     * Tears down playback in order: isPlaying is cleared, the player is released, both audio
     * players are emptied, and then the GL texture and surfaces are freed. The callback runs last,
     * once all of these are released.
     */
    @Override
    public final void setCallback(DelegateFunction callback) {
        Log.d("ExoPlayerImpl", "Release");
        app.files.Logger2 logger = app.editor4.AppLogs.logger;

        this.isPlaying = false;
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.release();
        }

        // Both audio players let their tracks' players go, as an empty setEffects does.
        MusicEffectPlayer musicAudio = this.musicPlayer;
        if (musicAudio != null) {
            musicAudio.setEffects(new ArrayList());
        }
        MusicEffectPlayer pipAudio = this.pipPlayer;
        if (pipAudio != null) {
            pipAudio.setEffects(new ArrayList());
        }
        // With the player null, later calls that need the video skip their work and splitSegments
        // returns an empty list until setFrameListener builds a new one.
        this.player = null;

        Integer[] textureIds = new Integer[]{this.textureId};
        GlUtils.deleteTextures(textureIds);

        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        this.surfaceTexture = null;

        Surface surface = this.surface;
        if (surface != null) {
            surface.release();
        }
        this.surface = null;
        callback.invoke();
    }

    /**
     * Despite the name, the value from p0_2.A over the given speed and the bounds 0 and 1 goes to
     * ExoPlayer.setVolume and is kept in playbackSpeed for the next player built.
     */
    @Override
    public final void setSpeed(float speed) {
        float safeSpeed = p0_2.A(speed, 0.0f, 1.0f);
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.setVolume(safeSpeed);
        }
        this.playbackSpeed = safeSpeed;
    }

    /**
     * Loads a new clip list into the player and returns one LongRange of playFromMs to playToMs
     * per clip. It returns an empty list when setFrameListener has not yet built a player. It must
     * run on a thread with a Looper when a SurfaceTexture exists, because frame callbacks are
     * posted to that looper and a missing one throws IllegalArgumentException.
     */
    @Override
    public final List splitSegments(List clips, Dimensions seekPosition) {
        String message = "putVideoRanges, count = " + clips.size()
                + ", seekPosition = " + seekPosition
                + ", isVideoPlaying = " + this.isPlaying;
        p0_2.x(message, "message");
        Log.d("ExoPlayerImpl", message);
        app.files.Logger2 logger = app.editor4.AppLogs.logger;

        ExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            Log.d("ExoPlayerImpl", "Player is not prepared!");
            return EmptyList.INSTANCE;
        }

        // The rate goes back to 1.0 before new media loads; applySpeed moves it again for the new
        // clips when it next runs.
        this.volume = 1.0f;
        exoPlayer.setPlaybackParameters(new PlaybackParameters(this.volume));

        SegmentIndex index = this.durationHelper;
        // Durations are updated first so every prefixSum below, and in setSegment, reflects the
        // new clips.
        index.updateDurations(clips);

        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                String errorMsg = "Required value was null.".toString();
                throw new IllegalArgumentException(errorMsg);
            } else {
                Handler mainHandler = new Handler(looper);
                surfaceTexture.setOnFrameAvailableListener(this.frameListener, mainHandler);
            }
        }

        ArrayList videoRanges = this.videoClips;
        videoRanges.clear();
        videoRanges.addAll(clips);

        long totalDuration = com.bumptech.glide.d_2.g(clips);
        // The position is measured after videoClips is replaced but with the player's old item
        // index. If it has reached the d_2.g value for the new clips, setMediaSources resets the
        // position to the start; otherwise the current position is kept.
        boolean isAtEndOfTimeline = this.getCurrentPosition() >= totalDuration;

        Context appContext = this.context;
        androidx.media3.datasource.DefaultDataSource.Factory streamFactory = new androidx.media3.datasource.DefaultDataSource.Factory(appContext);
        androidx.media3.extractor.DefaultExtractorsFactory rangeHelper = new androidx.media3.extractor.DefaultExtractorsFactory();

        DefaultMediaSourceFactory mediaItemFactory = new DefaultMediaSourceFactory(streamFactory, rangeHelper);
        ConcatenatingMediaSource combinedSource = new ConcatenatingMediaSource();

        // Each clip becomes a media item trimmed to playFromMs to playToMs of its source, and all
        // of them are joined into one concatenated source, so the player's item indices match
        // positions in videoClips.
        for (Object rangeObj : clips) {
            VideoRecordRange range = (VideoRecordRange) rangeObj;
            MediaItem.ClippingConfiguration.Builder timeConfig = new MediaItem.ClippingConfiguration.Builder();

            timeConfig.setStartPositionMs(range.playFromMs);

            timeConfig.setEndPositionMs(range.playToMs);

            MediaItem.ClippingConfiguration clippingConfig = timeConfig.build();

            MediaItem.Builder clipBuilder = new MediaItem.Builder();
            clipBuilder.setUri(range.sourceUri);
            clipBuilder.setClippingConfiguration(clippingConfig);

            MediaSource mediaSource = mediaItemFactory.createMediaSource(clipBuilder.build());

            String errorMessage = "dataSourceFactory.createMediaSource(mediaItem)";
            p0_2.w(mediaSource, errorMessage);
            combinedSource.addMediaSource(mediaSource);
        }

        List records = Collections.singletonList(combinedSource);
        exoPlayer.setMediaSources(records, isAtEndOfTimeline);
        exoPlayer.setPlayWhenReady(this.isPlaying);

        ArrayList audioTracks = new ArrayList();
        int trackIndex = 0;
        for (Object trackObj : videoRanges) {
            // The negative branch is only reachable if the int counter wraps past
            // Integer.MAX_VALUE.
            int trackPosition = trackIndex++;
            if (trackPosition < 0) {
                qc.k_2.y0();
                throw null;
            }
            VideoRecordRange track = (VideoRecordRange) trackObj;
            AdditionalAudioSource audioSource = null;
            // A clip yields an AdditionalAudioSource only when p0_2.e(uri, Uri.EMPTY) is false.
            // For a clip playing 2000 to 5000 ms with prefixSum(1) = 4000, the source reads from
            // 2000 ms in the file for 3000 ms and starts at 4000 ms on the timeline.
            if (!p0_2.e(track.additionalAudioSourceUri, Uri.EMPTY)) {
                ParcelUuid mediaId = track.mediaId;
                Uri audioUri = track.additionalAudioSourceUri;
                long clipStart = track.playFromMs;
                long clipDuration = track.playToMs - clipStart;
                long audioStart = index.prefixSum(trackPosition);
                float audioVol = track.additionalAudioSourceVolume;
                audioSource = new AdditionalAudioSource(
                        audioVol,
                        clipStart,
                        clipDuration,
                        audioStart,
                        audioUri,
                        mediaId
                );
            }
            if (audioSource != null) {
                audioTracks.add(audioSource);
            }
        }

        // The "PIP" player is created on the first load and reused after that; it gets the new
        // list even when that list is empty, which drops the previous clips' audio.
        MusicEffectPlayer pipAudioPlayer = this.pipPlayer;
        if (pipAudioPlayer != null) {
            pipAudioPlayer.setEffects(audioTracks);
        } else {
            MusicEffectPlayer newPipAudio = new MusicEffectPlayer(appContext, "PIP");
            newPipAudio.setEffects(audioTracks);
            this.pipPlayer = newPipAudio;
        }

        MusicEffectPlayer pipPlayerCheck = this.pipPlayer;
        if (pipPlayerCheck != null) {
            // This passes the rate reset to 1.0 above, so the extra audio starts at normal speed
            // along with the video.
            pipPlayerCheck.setSpeed(this.volume);
        }

        MusicEffectPlayer activePipAudio = this.pipPlayer;
        if (activePipAudio != null && this.isPlaying) {
            activePipAudio.startFrom(this.getCurrentPosition());
        }

        // Music restarts only when ExoPlayer reports that it is already playing, while the PIP
        // audio above follows isPlaying.
        if (exoPlayer.isPlaying()) {
            MusicEffectPlayer activeMusicAudio = this.musicPlayer;
            if (activeMusicAudio != null) {
                activeMusicAudio.startFrom(this.getCurrentPosition());
            }
        }

        // The requested seek comes last, after the media and audio lists are in place, and the
        // false argument keeps the current play state.
        if (seekPosition != null) {
            this.setSegment(seekPosition, false);
        }

        int listSize = kotlin.collections.CollectionsKt.collectionSizeOrDefault(clips, 10);
        ArrayList timeRanges = new ArrayList(listSize);
        for (VideoRecordRange range : (List<VideoRecordRange>) clips) {
            long start = range.playFromMs;
            long end = range.playToMs;
            timeRanges.add(new kotlin.ranges.LongRange(start, end));
        }
        return timeRanges;
    }

    @Override
    public final void setStateListener(StateListener listener) {
        p0_2.x(listener, "listener");
        this.stateListener = listener;
    }

    /**
     * Swaps in an updated effect for the one music track whose uuid matches, found by the first
     * p0_2.e match in the "Music" player's track list. Its volume is then recomputed at that
     * track's current playback time so the change is heard at once. Nothing happens when there is
     * no music player or no match.
     */
    @Override
    public final void setOverlay(MusicTrack musicTrack) {
        MusicEffectPlayer musicAudio = this.musicPlayer;
        if (musicAudio != null) {
            String tag = musicAudio.getTag();
            String message = "updateAudioPlayerEffect = " + musicTrack;
            p0_2.x(tag, "tag");
            p0_2.x(message, "message");
            Log.d(tag, message);
            app.files.Logger2 logger = app.editor4.AppLogs.logger;

            Iterator entryIterator = ((List) musicAudio.tracks).iterator();
            Object entryObj = null;
            while (true) {
                if (entryIterator.hasNext()) {
                    Object entry = entryIterator.next();
                    MusicEffectTrack effectTrack = (MusicEffectTrack) (EffectTrack) entry;
                    boolean matchId = p0_2.e(effectTrack.uuid, musicTrack.getUuid());
                    if (matchId) {
                        entryObj = entry;
                        break;
                    }
                    continue;
                }
                break;
            }
            MusicEffectTrack track = (MusicEffectTrack) (EffectTrack) entryObj;
            if (track != null) {
                track.effect = musicTrack;
                ExoPlayer trackPlayer = track.player;
                int playbackTime = (int) trackPlayer.getCurrentPosition();
                float volume = AppUtils.getAudioVolumeAt(musicTrack, playbackTime);
                trackPlayer.setVolume(volume);
            }
        }
    }

    /**
     * Stores the size, resizes the SurfaceTexture buffer so frames are produced at that size, and
     * refreshes the current clip's decode parameters for it.
     */
    @Override
    public final void setOutputSize(Size size) {
        String errorMessage = "size";
        p0_2.x(size, errorMessage);
        this.surfaceSize = size;
        SurfaceTexture videoTexture = this.surfaceTexture;
        if (videoTexture != null) {
            videoTexture.setDefaultBufferSize(size.getWidth(), this.surfaceSize.getHeight());
        }
        this.updateDecodeParams();
    }

    /**
     * isPlaying is cleared first, so a later setFrameListener or splitSegments keeps playback
     * held. Both audio players stop even without a video player, but the IDLE state is reported
     * only when a player exists.
     */
    @Override
    public final void pause() {
        this.isPlaying = false;
        androidx.media3.common.Player playerDriver = this.player;
        boolean isPlayingCheck = false;
        if (playerDriver != null) {
            isPlayingCheck = playerDriver.isPlaying();
        }
        String message = "pause playing = " + isPlayingCheck;
        p0_2.x(message, "message");
        Log.d("ExoPlayerImpl", message);
        app.files.Logger2 logger = app.editor4.AppLogs.logger;

        MusicEffectPlayer musicAudio = this.musicPlayer;
        if (musicAudio != null) {
            musicAudio.stop();
        }
        MusicEffectPlayer pipAudio = this.pipPlayer;
        if (pipAudio != null) {
            pipAudio.stop();
        }

        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            StateListener stateListener = this.stateListener;
            if (stateListener != null) {
                stateListener.onStateChanged(PlayerState.IDLE);
            }
        }
    }

    /**
     * Sets the rate from the speed effects active at the current position, applying it to both the
     * video and the PIP audio but not to the music player. With speedEnabled false, the rate
     * returns to 1.0, and parameters are pushed only if it was not already 1.0.
     */
    public final void applySpeed() {
        boolean validSpeed = this.speedEnabled;
        int validSpeedFlag = 1;

        if (!validSpeed) {
            boolean isDefaultVolume;
            boolean needsUpdate;
            if (this.volume == 1.0f) {
                isDefaultVolume = true;
            } else {
                isDefaultVolume = false;
            }

            if (isDefaultVolume) {
                needsUpdate = false;
            } else {
                needsUpdate = true;
            }

            if (needsUpdate) {
                this.volume = 1.0f;
                ExoPlayer exoPlayer = this.player;
                if (exoPlayer != null) {
                    exoPlayer.setPlaybackParameters(new PlaybackParameters(this.volume));
                }
                MusicEffectPlayer pipAudioPlayer = this.pipPlayer;
                if (pipAudioPlayer != null) {
                    pipAudioPlayer.setSpeed(this.volume);
                }
            }
            return;
        }

        Dimensions timeInfo = this.getCurrentSegment();
        if (timeInfo != null) {
            Iterable timelines = this.speedEffects;
            float targetSpeed = 1.0f;

            // When several effects are active, the last one in list order wins.
            for (Object timelineObj : timelines) {
                SpeedTimedEffect timeline = (SpeedTimedEffect) timelineObj;
                if (timeline.isActiveAt(timeInfo)) {
                    targetSpeed = timeline.getSpeed2();
                }
            }

            // Changes of 0.1 or less are ignored so that repeated calls do not keep resetting
            // playback parameters: with a rate of 1.0, a target of 1.05 is skipped and a target of
            // 2.0 is applied.
            float speedDiff = Math.abs(targetSpeed - this.volume);
            boolean speedChanged;
            if (speedDiff > 0.1f) {
                speedChanged = true;
            } else {
                speedChanged = false;
            }

            if (!speedChanged) {
                validSpeedFlag = 0;
            }

            if (validSpeedFlag != 0) {
                this.volume = targetSpeed;
                ExoPlayer exoPlayer = this.player;
                if (exoPlayer != null) {
                    exoPlayer.setPlaybackParameters(new PlaybackParameters(this.volume));
                }
                MusicEffectPlayer pipAudioPlayer = this.pipPlayer;
                if (pipAudioPlayer != null) {
                    pipAudioPlayer.setSpeed(this.volume);
                }
            }
        }
    }

    /**
     * Keeps DecodeParams for the current clip, keyed by mediaId. A cached entry has its matrices
     * rebuilt only when the display size changed, but crop and rotation are reapplied on every
     * call. Without a cached entry, the clip's source is probed once for its video format.
     */
    public final void updateDecodeParams() {
        ExoPlayer exoPlayer = this.player;
        VideoRecordRange currentClip = null;
        if (exoPlayer != null) {
            ArrayList clips = this.videoClips;
            currentClip = (VideoRecordRange) nf.p_2.a1(exoPlayer.getCurrentMediaItemIndex(), clips);
        }

        if (currentClip != null) {
            LinkedHashMap cache = this.decodeParamsMap;
            Object paramsKey = currentClip.mediaId;
            DecodeParams cachedParams = (DecodeParams) cache.get(paramsKey);
            VideoDrawParams drawStyle = currentClip.drawParams;

            if (cachedParams != null) {
                DecodeParams decodeParams = cachedParams;
                Size surfaceDim = this.surfaceSize;
                Size oldDim = decodeParams.displaySize;
                boolean isSizeDifferent = !surfaceDim.equals(oldDim);

                if (isSizeDifferent) {
                    decodeParams.displaySize = surfaceDim;
                    decodeParams.updateMatrices();
                }

                decodeParams.setCropParams(drawStyle);
                int rotationAngle = currentClip.rotation.getAngle();
                decodeParams.setRotation(rotationAngle);
                return;
            }

            Uri videoSource = currentClip.sourceUri;
            Context appContext = this.context;
            MediaExtractor videoExtractor = new MediaExtractor();

            MediaFormat trackFormat = null;
            try {
                videoExtractor.setDataSource(appContext, videoSource, null);
                int totalTracks = videoExtractor.getTrackCount();

                // The first track whose mime starts with "video/" is chosen; a track with no mime
                // is treated as "", so it never matches.
                for (int i = 0; i < totalTracks; i++) {
                    MediaFormat format = videoExtractor.getTrackFormat(i);
                    p0_2.w(format, "extractor.getTrackFormat(it)");

                    String mimeType = format.getString("mime");
                    if (mimeType == null) {
                        mimeType = "";
                    }

                    boolean isVideoTrack = kotlin.text.StringsKt.startsWith(mimeType, "video/", false);
                    if (isVideoTrack) {
                        trackFormat = format;
                        break;
                    }
                }
            } catch (IOException ignored) {
                // Ignored
            } finally {
                videoExtractor.release();
            }

            if (trackFormat != null) {
                Size surfaceDim2 = this.surfaceSize;
                DecodeParams newParams = new DecodeParams(trackFormat, drawStyle, surfaceDim2);
                int rotationAngle = currentClip.rotation.getAngle();
                newParams.setRotation(rotationAngle);
                cache.put(paramsKey, newParams);
            }
        }
    }

    /**
     * Timeline position in ms: the d_2.g value for the clips before the current item plus the
     * player's position inside the current item, or 0 with no player.
     */
    public final long getCurrentPosition() {
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            return 0L;
        } else {
            ArrayList clips = this.videoClips;
            int currentIndex = exoPlayer.getCurrentMediaItemIndex();
            List pastClips = nf.p_2.z1(clips, currentIndex);
            long pastDuration = com.bumptech.glide.d_2.g(pastClips);
            return pastDuration + exoPlayer.getCurrentPosition();
        }
    }
}
