/*
 * Adds a list of caption effects to the editor's repository and then restarts caption playback
 * from the first caption. The constructor keeps the processor and the list, and e builds a fresh
 * copy of them bound to a new continuation. m runs e and then s, and s does all the work in one
 * pass with no suspension point, always returning Unit.
 */
package app.captions5;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.util.Log;

import app.editor7.ValdeVio;
import java.util.List;

public final class AddCaptionsCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public final List effects;
    public final CaptionsProcessor viewModel;

    public AddCaptionsCoroutine(
        CaptionsProcessor captionsProcessor,
        List list,
        Continuation continuation
    ) {
        super(2, continuation);
        this.viewModel = captionsProcessor;
        this.effects = list;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        CaptionsProcessor captionsProcessor = this.viewModel;
        List list = this.effects;
        return new AddCaptionsCoroutine(captionsProcessor, list, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((AddCaptionsCoroutine) e(
            (CoroutineScope) obj,
            (Continuation) obj2
        )).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        CaptionsProcessor captionsProcessor = this.viewModel;
        ValdeVio valdeVio = captionsProcessor.captionsEditor;
        List list = this.effects;
        // The effects are added first; seeking to caption 0, clearing the playable segment to NONE
        // and starting playback then follow in that order.
        valdeVio.getRepository().addEffects(list);
        Log.d("CaptionsProcessor", "Captions added");
        captionsProcessor.seekToCaption(0);
        captionsProcessor.notifyPlayableSegmentChanged(app.captions3.PlayableCaptionSegment.NONE);
        captionsProcessor.setPlaying(true);
        return Unit.INSTANCE;
    }
}
