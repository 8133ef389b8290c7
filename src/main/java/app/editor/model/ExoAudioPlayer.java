/*
 * Drives one ExoPlayer by wrapping every command as a Function0 and passing it to post, which runs
 * it inside a RunActionCoroutine on a scope built from a new Job plus Dispatchers.Main. The
 * command classes read the player field directly and do nothing while it is null, so getCurrent
 * must have built the player before play, pause, seek or reset has any effect. playRange stores a
 * loop range and starts a position job; onFrameTick reports the position to callback and jumps
 * back to the range start. release tears all of this down, and the next post builds a fresh scope.
 */
package app.editor.model;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;

import app.draft.VideoTrimmer;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlin.ranges.LongRange;

public final class ExoAudioPlayer implements VideoTrimmer, FrameLoopOwner {

    public final Context context;
    public Function1 callback;
    public ExoPlayer player;
    public final Lazy scope;
    public CoroutineScope coroutineScope;

    public LongRange range;
    public Job job;
    public long position;

    public ExoAudioPlayer(Context context) {
        this.context = context;
        // The Lazy wraps PlayerAction kind 0, which yields a ProgressiveMediaSource factory with
        // constant-bitrate seeking when its value is first read.
        this.scope = b7.a_2.r0(3, new PlayerAction(this, 0));
        Job parentJob = JobKt.Job(null);
        CoroutineContext scheduler = Dispatchers.getDefault();
        // Posted commands therefore reach the player on the main thread, the thread media3 expects
        // a player built there to be used from.
        CoroutineContext coroutineContext = parentJob.plus(Dispatchers.getMain());
        coroutineScope = CoroutineScopeKt.CoroutineScope(coroutineContext);
    }


    /**
     * The player, built on first use with the application's main looper (the audio browsers'
     * previews and the track cut play through it).
     */
    public final ExoPlayer getCurrent() {
        // Builds again after release, since release sets player back to null.
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
        }
        return player;
    }

    // Runs the action on the player scope, recreating the scope after a release
    public final void post(Function0 action) {
        if (coroutineScope == null) {
            Job parentJob = JobKt.Job(null);
            CoroutineContext scheduler = Dispatchers.getDefault();
            CoroutineContext coroutineContext = parentJob.plus(Dispatchers.getMain());
            coroutineScope = CoroutineScopeKt.CoroutineScope(coroutineContext);
        }
        CoroutineScope current = coroutineScope;
        if (current != null) {
            // RunActionCoroutine's body calls the action once; the action itself handles a null
            // player.
            qc.k_2.Z(current, null, 0, new RunActionCoroutine(action, null), 3);
        }
    }

    @Override
    public final void pause() {
        Log.d("ExoAudioPlayer", "pause");
        app.files.Logger2 logger = app.editor4.AppLogs.logger;
        post(new PlayerAction(this, 1));
    }

    @Override
    public final void play(long position, boolean isLooping) {
        Log.d("ExoAudioPlayer", "play");
        app.files.Logger2 logger = app.editor4.AppLogs.logger;
        post(new SeekAndPlayAction(this, isLooping, position));
    }

    @Override
    public final void playRange(long position, long endPosition) {
        Log.d("ExoAudioPlayer", "play");
        app.files.Logger2 logger = app.editor4.AppLogs.logger;

        // With endPosition of zero or less the previous range stays in force, so a former
        // 1000..5000 range still loops.
        if (endPosition > 0) {
            range = new LongRange(position, endPosition);
        }
        // PlaybackAction kind 0 turns on repeat-all, seeks to position and starts playback.
        post(new PlaybackAction(0, position, this));
        Job current = job;
        // A loop starts only when none is running, so repeated calls don't pile up position jobs;
        // a cancelled or finished job counts as not running.
        if (!(current != null ? current.isActive() : false)) {
            startPositionUpdates();
        }
    }
	public final void prepareTrack(Uri uri) {
        pe.p0_2.x(uri, "uri");
        String str = "prepareTrack - " + uri.getPath();
        pe.p0_2.x(str, "message");
        Log.d("ExoAudioPlayer", str);
        post(new androidx.lifecycle.s_2(this, 8, uri));
    }
    @Override
    public final void release() {
        Log.d("ExoAudioPlayer", "release");
        app.files.Logger2 logger = app.editor4.AppLogs.logger;
        post(new PlayerAction(this, 2));
    }

    @Override
    public final void reset(boolean isLooping) {
        String str = "reset(stop="+ isLooping + ")";
        pe.p0_2.x(str, "message");
        Log.d("ExoAudioPlayer", str);
        app.files.Logger2 logger = app.editor4.AppLogs.logger;
        // isLooping true calls stop(), false only pauses; both then rewind to the default
        // position.
        post(new PlayWhenReadyAction(this, isLooping, 1));
        // Cleared at once on the calling thread, before the posted command runs, so the next tick
        // stops wrapping.
        this.range = null;
    }


    /** Runs action on the player scope (FrameLoopOwner). */
    @Override
    public final void dispatchAction(Function0 action) {
        post(action);
    }

    /**
     * One poll of the position loop, on the player scope: the position goes to callback, and a
     * playRange range starts over from its start once the position reaches its end.
     */
    @Override
    public final void onFrameTick(CoroutineScope scope) {
        ExoPlayer current = player;
        if (current == null) {
            return;
        }
        // Kept in the public position field for readers between ticks.
        position = current.getCurrentPosition();
        if (callback != null) {
            // On the main thread: a media3 player is read on its application thread.
            qc.k_2.Z(scope, kotlinx.coroutines.Dispatchers.getMain(), 0, new PositionCoroutine(callback, current, null), 2);
        }
        LongRange playRange = range;
        // Example: after playRange(1000, 5000), a tick that reads 5000 or more seeks back to 1000;
        // with no range, playback simply follows the repeat mode.
        if (playRange != null && position >= playRange.getLast()) {
            current.seekTo(playRange.getFirst());
        }
    }

    public final void startPositionUpdates() {
        Job launched = qc.k_2.Z(pe.p0_2.a(Dispatchers.getIO()), null, 2, new FrameLoopCoroutine(this, null), 1);
        // Kept so playRange can test isActive and release can cancel it.
        job = launched;
        launched.start();
    }

}
