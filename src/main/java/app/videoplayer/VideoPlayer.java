/*
 * Front end of the player, called from the caller's thread. prepare builds a VideoPlayerThread
 * with playback controls from the session and keeps the thread and its PlayerMessageHandler. Most
 * other calls become numbered messages posted to that handler, so the work runs in order on the
 * player thread. Calls made before prepare, after a failed prepare or after release find no
 * handler and are dropped silently. play goes through the license check rather than posting
 * directly, and release posts a final message and may wait for the thread to end.
 */
package app.videoplayer;

import android.content.Context;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;

import java.util.List;

import app.files.Logger2;

import app.gl.effects.MaskRendererFactory;

import app.license.LicenseSession;

import app.ime.MultiCallback;

import app.editor4.AppLogs;
import kotlin.jvm.internal.Intrinsics;

import app.effects4.EffectStacks;

import effects.status.EffectListener;
import effects.status.EffectsRenderer;
import effects.status.ScaleMode;

import app.timeline2.SegmentIndex;

import app.playback.PlaybackComponentFactory;

public final class VideoPlayer implements EffectsRenderer {
    public final Context context;
    public final SegmentIndex durationHelper;
    /**
     * handler and playerThread are set together by prepare and cleared together by release; a null
     * handler makes every messaging method a no-op.
     */
    public PlayerMessageHandler handler;
    public final MaskRendererFactory maskFactory;
    public final PlayerSession mediaFactory;
    public VideoPlayerThread playerThread;

    public VideoPlayer(MaskRendererFactory maskFactory, SegmentIndex durationHelper, PlayerSession mediaFactory, Context context) {
        this.maskFactory = maskFactory;
        this.durationHelper = durationHelper;
        this.mediaFactory = mediaFactory;
        this.context = context;
        // A license without playback support only logs an error here; the player is still built,
        // and VideoPlayerThread.applyEffects adds the watermark in that case.
        if (!LicenseSession.getLicense().supportsPlaybackApi) {
            Log.e("FenriroLicense", "!!! THE TOKEN DOES NOT SUPPORT PLAYBACK API!!!", null);
        }
    }

    @Override
    public void applyEffects(EffectStacks effects) {
        Intrinsics.checkNotNullParameter(effects, "effects");
        // When all three stacks are empty, message 31 goes without a payload; otherwise message 30
        // carries effects.duplicate().
        if (effects.visualStack.isEmpty() && effects.speedStack.isEmpty() && effects.autocutStack.isEmpty()) {
            PlayerMessageHandler playerMessageHandler = this.handler;
            if (playerMessageHandler != null) {
                playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(31));
                return;
            }
            return;
        }
        PlayerMessageHandler playerMessageHandler2 = this.handler;
        if (playerMessageHandler2 != null) {
            playerMessageHandler2.sendMessage(playerMessageHandler2.obtainMessage(30, effects.duplicate()));
        }
    }

    public final boolean isRunning() {
        VideoPlayerThread videoPlayerThread;
        // True only when a thread exists, is still alive and a handler is set; after release both
        // fields are null, so this returns false.
        return (this.playerThread == null || (videoPlayerThread = this.playerThread) == null || !videoPlayerThread.isAlive() || this.handler == null) ? false : true;
    }

    public final void pause() {
        Log.d("FenriroVideoPlayer", "pause");
        Logger2 logger = AppLogs.logger;
        PlayerMessageHandler playerMessageHandler = this.handler;
        if (playerMessageHandler != null) {
            playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(13));
        }
    }

    public final void play(boolean repeat) {
        Log.d("FenriroVideoPlayer", "play: repeat = " + repeat);
        // Variant 0 posts message 12 with the repeat flag, but only when the MultiCallback passed
        // to checkValidity runs it.
        DeferredAction deferredAction = new DeferredAction(0, this, repeat);
        LicenseSession.checkValidity(new MultiCallback(25, deferredAction));
    }

    public final void release(boolean sync) {
        try {
            Log.d("FenriroVideoPlayer", "release");
            Logger2 logger = AppLogs.logger;
            PlayerMessageHandler playerMessageHandler = this.handler;
            if (playerMessageHandler != null) {
                // Pending messages are dropped first, so message 1 is not queued behind stale
                // seeks or settings posted earlier.
                playerMessageHandler.removeCallbacksAndMessages(null);
                playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(1));
            }
            // With sync true the caller blocks until the player thread ends; with false the fields
            // are cleared while the thread may still be running.
            if (sync) {
                Thread thread = this.playerThread;
                if (thread != null) {
                    thread.join();
                }
            }
            this.handler = null;
            this.playerThread = null;
        } catch (Throwable th) {
            // Checked exceptions, such as InterruptedException from join, leave through
            // sneakyThrow unchanged.
            throw sneakyThrow(th);
        }
    }

    public final void removeSurfaceCallback(SurfaceHolder surfaceHolder) {
        Intrinsics.checkNotNullParameter(surfaceHolder, "surfaceHolder");
        VideoPlayerThread videoPlayerThread = this.playerThread;
        if (videoPlayerThread != null) {
            // Removes the same callback object that attachSurface adds; without a thread nothing
            // is removed.
            surfaceHolder.removeCallback(videoPlayerThread.surfaceCallback);
        }
    }

    /**
     * Must come after prepare, because before it playerThread is null and the holder gets no
     * callback.
     */
    public final void attachSurface(SurfaceHolder holder) {
        VideoPlayerThread videoPlayerThread = this.playerThread;
        if (videoPlayerThread != null) {
            holder.addCallback(videoPlayerThread.surfaceCallback);
        }
    }

    public final void setMuted(boolean muted) {
        PlayerMessageHandler playerMessageHandler = this.handler;
        if (playerMessageHandler != null) {
            playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(32, Boolean.valueOf(muted)));
        }
    }

    /**
     * The player's sound of the clips has one switch: a volume of 0 mutes it (message 32), any
     * other volume plays it, as the trimmer's setVolume does.
     */
    public final void setVideoVolume(float volume) {
        setMuted(volume == 0f);
    }

    /**
     * Returns false on any failure, including a session that is not a PlaybackComponentFactory; the
     * error is only logged.
     */
    public final boolean prepare(Size size) {
        Intrinsics.checkNotNullParameter(size, "size");
        Log.d("FenriroVideoPlayer", "prepare = " + size);
        Logger2 logger = AppLogs.logger;
        boolean z = false;
        try {
            // The session must be a PlaybackComponentFactory; a failure at this cast or in create
            // lands in the catch and leaves playerThread and handler as they were.
            PlayerControls playerControlsCreate = ((PlaybackComponentFactory) this.mediaFactory).create();
            VideoPlayerThread videoPlayerThread = new VideoPlayerThread(this.maskFactory, this.durationHelper, this.context, playerControlsCreate, size);
            this.playerThread = videoPlayerThread;
            // The cast holds because the thread's createHandler builds a PlayerMessageHandler.
            this.handler = (PlayerMessageHandler) videoPlayerThread.getHandler();
            z = true;
        } catch (Throwable e) {
            Log.w("FenriroVideoPlayer", "Error while initializing Video Player", e);
            Logger2 errorLogger = AppLogs.logger;
        }
        return z;
    }

    public final void setVideoRanges(int seekTotalPositionMs, List videoRanges) {
        Intrinsics.checkNotNullParameter(videoRanges, "videoRanges");
        Log.d("FenriroVideoPlayer", "setVideoRanges count = " + videoRanges.size() + ", seekTotalPositionMs = " + seekTotalPositionMs);
        Logger2 logger = AppLogs.logger;
        PlayerMessageHandler playerMessageHandler = this.handler;
        if (playerMessageHandler != null) {
            // The position goes as arg1 and the ranges list as the payload of message 11.
            playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(11, seekTotalPositionMs, 0, videoRanges));
        }
    }

    @Override
    public void setOverlays(List effects) {
        Intrinsics.checkNotNullParameter(effects, "effects");
        PlayerMessageHandler playerMessageHandler = this.handler;
        if (playerMessageHandler != null) {
            playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(50, effects));
        }
    }

    public final void setPlaybackCallback(EffectListener effectListener) {
        PlayerMessageHandler playerMessageHandler = this.handler;
        if (playerMessageHandler != null) {
            playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(10, effectListener));
        }
    }

    public final void setScaleType(ScaleMode scaleType) {
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        PlayerMessageHandler playerMessageHandler = this.handler;
        if (playerMessageHandler != null) {
            playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(18, scaleType));
        }
    }

    public final void setSpeed(float speed) {
        PlayerMessageHandler playerMessageHandler = this.handler;
        if (playerMessageHandler != null) {
            playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(15, Float.valueOf(speed)));
        }
    }

    public final void seekTo(int timelinePositionMs, boolean syncWait) {
        PlayerMessageHandler playerMessageHandler = this.handler;
        if (playerMessageHandler != null) {
            // Queued seeks are removed first so only the newest position is pending, and rapid
            // scrubbing cannot pile up messages. arg1 is 1000 when syncWait is set, otherwise 0.
            playerMessageHandler.removeMessages(14);
            playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(14, syncWait ? 1000 : 0, 0, Integer.valueOf(timelinePositionMs)));
        }
    }

    public final void setVideoSize(Size size) {
        Intrinsics.checkNotNullParameter(size, "size");
        Log.d("FenriroVideoPlayer", "setVideoSize = " + size);
        Logger2 logger = AppLogs.logger;
        PlayerMessageHandler playerMessageHandler = this.handler;
        if (playerMessageHandler != null) {
            playerMessageHandler.sendMessage(playerMessageHandler.obtainMessage(6, size));
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so the compiler needs no throws clause.
        // The unchecked cast throws the original throwable as it is, and the declared return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
