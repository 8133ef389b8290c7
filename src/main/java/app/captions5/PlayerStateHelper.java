/*
 * Wraps one pooled video player for the editor. prepare acquires the player from the renderer pool
 * at a 9:16 size, attaches the surface and the playback callback, and the other methods forward
 * their work to it as a VideoPlayer. Methods that change playback first check that the player
 * exists and is running; if not, they post false to isPlaying and log a warning instead. playRange
 * and setPlaying share the stored range and currentPosition, so a play request at or past the
 * range end rewinds to the range start. prepare must run before the other calls have any effect.
 */
package app.captions5;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.SurfaceHolder;

import com.fenriro.sdk.core.AspectRatio;
import com.fenriro.sdk.ve.data.EditorAspectSettings;
import com.fenriro.sdk.ve.data.aspect.AspectSettings;

import java.util.List;

import app.camera2.ResolutionSizeCalculator;
import app.editor.PlayerEventListener;
import app.videoplayer.VideoPlayer;
import callbacks.MessageCallback;
import effects.status.EffectsRenderer;
import effects.status.RendererPool;
import kotlin.jvm.functions.Function1;
import listeners.DefaultListeners;
import player.ExportQueue;
import player.PerformanceHolder;
import player.Resolution;

public final class PlayerStateHelper {
    public final Handler handler;
    public final androidx.lifecycle.MutableLiveData isPlaying;
    public final androidx.lifecycle.MutableLiveData events;
    public final PlayerEventListener timeUpdater;
    /**
     * setPlaying compares this against the upper bound of playRange to decide whether to rewind
     * before playing.
     */
    public int currentPosition;
    public final kotlinx.coroutines.flow.MutableStateFlow<Long> positionFlow;
    /**
     * Bounds in milliseconds, set by playRange; while it is null, setPlaying never rewinds.
     */
    public Range playRange;
    public Function1 listener;
    public boolean repeat;
    /**
     * Null until prepare acquires it from playerFactory, so each method checks it before use.
     */
    public EffectsRenderer player;
    public final RendererPool playerFactory;
    public final PerformanceHolder editorModel;
    public final ExportQueue sizeCalculator;

    public PlayerStateHelper(
            RendererPool playerFactory,
            PerformanceHolder editorModel,
            ExportQueue sizeCalculator
    ) {
        this.playerFactory = playerFactory;
        this.editorModel = editorModel;
        this.sizeCalculator = sizeCalculator;
        this.listener = DefaultListeners.NO_OP;
        this.positionFlow = com.bumptech.glide.e_2.a(0L);
        this.handler = new Handler(Looper.getMainLooper(), new MessageCallback(2, this));
        this.isPlaying = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
        this.events = new androidx.lifecycle.MutableLiveData();
        // Registered as the player's playback callback in prepare.
        this.timeUpdater = new PlayerEventListener(2, this);
    }

    /**
     * Pauses first and leaves the player paused. The new size is resolved from the performance
     * effect size and the settings' aspect ratio; the size is computed even when there is no
     * player, but it is only applied when one exists.
     */
    public final void applySettings(AspectSettings aspectSettings) {
        Log.d("VEV2PlayerStateHelper", "Apply settings = " + aspectSettings);
        if (this.player != null) {
            ((VideoPlayer) this.player).pause();
        }
        Resolution resolution = this.editorModel.performance.effectSize;
        AspectRatio aspectRatio = aspectSettings.getAspectRatio();
        Size size = ((ResolutionSizeCalculator) this.sizeCalculator).resolveSize(resolution, aspectRatio);
        if (this.player != null) {
            ((VideoPlayer) this.player).setVideoSize(size);
        }
    }

    /**
     * Whether or not the player is running decides everything: when it is not, isPlaying gets
     * false no matter what was asked. When it is running, a play request rewinds if needed, then
     * plays, and the requested state is posted afterwards. postValue delivers it to observers
     * later on the main thread, not at once.
     */
    public final void setPlaying(boolean isPlaying, boolean tryToKeepAudioFocus) {
        int i = 0;
        Range range = this.playRange;
        if (this.player != null && ((VideoPlayer) this.player).isRunning()) {
            i = 1;
        }
        if (i == 0) {
            this.isPlaying.postValue(Boolean.FALSE);
            Log.w("VEV2PlayerStateHelper", "Cannot interact with player: not prepared!", null);
        } else {
            EffectsRenderer videoPlayer = this.player;
            if (videoPlayer == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            } else {
                if (isPlaying) {
                    // Example: with playRange [1000, 4880] and currentPosition 5000, the player
                    // seeks to 1000 before play is called; with currentPosition 3000, it plays
                    // from where it is.
                    if (range != null && this.currentPosition >= ((Number) range.getUpper()).intValue()) {
                        if (this.player != null) {
                            ((VideoPlayer) this.player).seekTo(((Number) range.getLower()).intValue(), true);
                        }
                    }
                    if (this.player != null) {
                        ((VideoPlayer) this.player).play(tryToKeepAudioFocus);
                    }
                } else {
                    ((VideoPlayer) videoPlayer).pause();
                }
                this.isPlaying.postValue(Boolean.valueOf(isPlaying));
            }
        }
    }

    /**
     * Example: start 2000 and endExclusive 5000 give Range(2000, 4880). Both bounds are cast to
     * int. If the span is under 120 ms, the lower bound ends up above the upper, and Range's
     * constructor throws IllegalArgumentException.
     */
    public final void playRange(long start, long endExclusive, boolean repeat) {
        // the range stops 120 ms before the given end
        this.playRange = new Range(
                (int) start,
                (int) endExclusive - 120
        );
        this.repeat = repeat;
        Log.d("VEV2PlayerStateHelper", "playRange = " + this.playRange + ", repeat = " + repeat);
        // The player is paused and moved to the start before setPlaying(true, false) resumes it.
        // If currentPosition still holds a value at or past the new upper bound, setPlaying seeks
        // to the start a second time.
        if (this.player != null) {
            ((VideoPlayer) this.player).pause();
        }
        if (this.player != null) {
            ((VideoPlayer) this.player).seekTo((int) start, true);
        }
        this.setPlaying(true, false);
    }

    /**
     * The player is acquired lazily and only once; later calls reuse it. When it is running, this
     * attaches the surface, hooks up timeUpdater, and applies settings when they are given; the
     * settings re-resolve the size with their own aspect ratio in place of the initial 9:16. Video
     * volume is then set to 0.
     */
    public final void prepare(SurfaceHolder holder, AspectSettings settings) {
        if (this.player == null) {
            Size size = ((ResolutionSizeCalculator) this.sizeCalculator).resolveSize(
                    this.editorModel.performance.effectSize,
                    EditorAspectSettings._9_16.INSTANCE.getAspectRatio()
            );
            this.player = this.playerFactory.acquire(size);
        }
        VideoPlayer videoPlayer = (VideoPlayer) this.player;
        if (videoPlayer.isRunning()) {
            Log.d("VEV2PlayerStateHelper", "Player prepared");
            videoPlayer.attachSurface(holder);
            videoPlayer.setPlaybackCallback(this.timeUpdater);
            if (settings != null) {
                this.applySettings(settings);
            }
            this.setVolume(0.0F);
        } else {
            Log.w("VEV2PlayerStateHelper", "Cannot prepare state: Player is not prepared", null);
        }
    }

    public final void seekTo(int position) {
        if (this.player != null) {
            ((VideoPlayer) this.player).seekTo(position, true);
        }
    }

    /**
     * musicEffects must not be null, since its size is logged before the player check; the list is
     * handed to the player as its overlays.
     */
    public final void setMusicEffects(List musicEffects) {
        Log.d("VEV2PlayerStateHelper", "setMusicEffects, count = " + musicEffects.size());
        if (this.player != null) {
            ((VideoPlayer) this.player).setOverlays(musicEffects);
        }
    }

    /**
     * Uses the same running-player guard as setPlaying; seekPositionMs and the ranges are passed
     * through unchanged.
     */
    public final void setVideoRanges(int seekPositionMs, List newRanges) {
        int i = 0;
        Log.d("VEV2PlayerStateHelper", "setVideoRanges count = " + newRanges.size() + ", seekPositionMs = " + seekPositionMs);
        if (this.player != null && ((VideoPlayer) this.player).isRunning()) {
            i = 1;
        }
        if (i == 0) {
            this.isPlaying.postValue(Boolean.FALSE);
            Log.w("VEV2PlayerStateHelper", "Cannot interact with player: not prepared!", null);
        } else {
            if (this.player == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            } else {
                ((VideoPlayer) this.player).setVideoRanges(seekPositionMs, newRanges);
            }
        }
    }

    /**
     * Uses the same guard, so calling this on an unprepared player also posts false to isPlaying.
     */
    public final void setVolume(float videoVolume) {
        int i = 0;
        Log.d("VEV2PlayerStateHelper", "setVideoVolume = " + videoVolume);
        if (this.player != null && ((VideoPlayer) this.player).isRunning()) {
            i = 1;
        }
        if (i == 0) {
            this.isPlaying.postValue(Boolean.FALSE);
            Log.w("VEV2PlayerStateHelper", "Cannot interact with player: not prepared!", null);
        } else {
            if (this.player == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            } else {
                ((VideoPlayer) this.player).setVideoVolume(videoVolume);
            }
        }
    }
}
