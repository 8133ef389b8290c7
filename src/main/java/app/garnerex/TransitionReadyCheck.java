/*
 * A coroutine that decides whether a DurationTrackData may be used. It returns Boolean true unless
 * the track's source is 1 and the adapter's TrackDataValidator returns something other than 6 for
 * the track's uri and the adapter's video duration. create and invoke build a new instance for
 * each run, carrying only the track and the adapter.
 */
package app.garnerex;

import kotlinx.coroutines.CoroutineScope;
import app.audio2.DurationTrackData;
import app.draft.TrackDataValidator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TransitionReadyCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DurationTrackData track;
    public final TrackListAdapter trackListAdapter;

    public TransitionReadyCheck(DurationTrackData durationTrackData, TrackListAdapter trackListAdapter, Continuation continuation) {
        super(2, continuation);
        this.track = durationTrackData;
        this.trackListAdapter = trackListAdapter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TransitionReadyCheck(this.track, this.trackListAdapter, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((TransitionReadyCheck) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int source = this.track.source;
        boolean ready = true;
        // Tracks from source 1 must pass validation against the video duration.
        if (source == 1) {
            TrackListAdapter trackListAdapter = this.trackListAdapter;
            // Only result code 6 passes. A source 1 track that gets any other code yields false,
            // and tracks from any other source skip validation and yield true.
            if (((TrackDataValidator) trackListAdapter.trackDataValidator).validateTrackUri(this.track.uri, trackListAdapter.videoDurationMs) != 6) {
                ready = false;
            }
        }
        return Boolean.valueOf(ready);
    }
}
