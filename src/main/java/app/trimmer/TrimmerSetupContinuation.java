/*
 * Coroutine body that saves the trimmer's pending edits on the view model. It calls
 * saveVolumeChanges and then saveTimedEffects, in that order, and does not suspend. e builds a
 * fresh instance for each launch and stores the coroutine scope in it. m creates such an instance
 * and runs it to completion with Unit.
 */
package app.trimmer;

import results.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import sf.i_2;
import kotlin.jvm.functions.Function2;

public final class TrimmerSetupContinuation extends i_2 implements Function2<Object, Object, Object> {
    public Object scope;
    public final VideoTrimmerViewModel trimmer;

    public TrimmerSetupContinuation(Continuation continuation, VideoTrimmerViewModel videoTrimmerViewModel) {
        super(2, continuation);
        this.trimmer = videoTrimmerViewModel;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        TrimmerSetupContinuation trimmerSetupContinuation = new TrimmerSetupContinuation(continuation, this.trimmer);
        trimmerSetupContinuation.scope = obj;
        return trimmerSetupContinuation;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        TrimmerSetupContinuation trimmerSetupContinuation = (TrimmerSetupContinuation) e((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        trimmerSetupContinuation.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object obj) {
        // If the resumed value is a failure, this rethrows it before any save runs, so neither
        // save happens after an error.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        VideoTrimmerViewModel videoTrimmerViewModel = this.trimmer;
        VideoTrimmerViewModel.saveVolumeChanges(videoTrimmerViewModel);
        VideoTrimmerViewModel.saveTimedEffects(videoTrimmerViewModel);
        return Unit.INSTANCE;
    }
}
