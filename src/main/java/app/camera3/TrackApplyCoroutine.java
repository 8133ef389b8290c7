/*
 * create copies the view model and track into a new instance and stores the given scope on it.
 * invoke casts its arguments, builds that copy, runs invokeSuspend at once with Unit and returns
 * Unit, so the write is done before invoke returns.
 */
package app.camera3;

import app.draft.TrackData;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;
import kotlin.Unit;
import suspending.SuspendLambda;

/**
 * Coroutine body that hands one track to the view model's track repository. It finishes in a single
 * step and never suspends.
 */
public final class TrackApplyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final CameraViewModel viewModel;
    public final TrackData track;

    public TrackApplyCoroutine(Continuation continuation, CameraViewModel viewModel, TrackData trackData) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.track = trackData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TrackApplyCoroutine trackApplyCoroutine = new TrackApplyCoroutine(continuation, this.viewModel, this.track);
        trackApplyCoroutine.scope = obj;
        return trackApplyCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TrackApplyCoroutine trackApplyCoroutine = (TrackApplyCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        trackApplyCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before writeTrack, so a failure never writes the
        // track.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The stored scope is read but not used; the only effect is handing the track to
        // writeTrack.
        this.viewModel.getTrackRepository().writeTrack(this.track);
        return Unit.INSTANCE;
    }
}
