/*
 * Coroutine body that logs a message and then asks the effects manager's session to clear its
 * files using the caption audio filter constant. It never suspends, so invoke builds a fresh
 * instance bound to the given continuation and runs its body at once.
 */
package app.editor3;

import android.util.Log;

import app.editor7.EffectsManager;
import app.editor7.ViewBindingFactory;
import app.files.Logger2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import session.EditSession;
import app.editor4.AppLogs;

public final class ClearCaptionsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EditorViewModel this$0;

    public ClearCaptionsCoroutine(EditorViewModel editorViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = editorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ClearCaptionsCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // create returns a new instance, so this one is left untouched; the value from
        // invokeSuspend is dropped and Unit is returned.
        ClearCaptionsCoroutine clearCaptionsCoroutine = (ClearCaptionsCoroutine) create(scope, continuation);
        Unit unit = Unit.INSTANCE;
        clearCaptionsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before any file work starts.
        ResultKt.throwOnFailure(obj);
        EffectsManager effectsManager = this.this$0.effectsManager;
        Log.d("VEV2EffectsManager", "Clear last caption files");
        Logger2 logger = AppLogs.logger;
        ((EditSession) effectsManager.sessionHelper).clearFiles(ViewBindingFactory.CAPTION_AUDIO_FILTER);
        return Unit.INSTANCE;
    }
}
