/*
 * Wraps one call to restoreAudioEffects as a suspend lambda over a scope: invoke builds a fresh
 * instance through create, bound to the same view model, and runs invokeSuspend on it with Unit.
 */
package editor2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;

/**
 * The music editing's start (EditorEventListener action 2005): the music player is put on the
 * edited track, at its volume.
 */
public final class EditingStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel viewModel;

    public EditingStartCoroutine(EditorViewModel editorViewModel, Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new EditingStartCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((EditingStartCoroutine) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        // The body has no suspension point, so it runs once to the end and never returns
        // COROUTINE_SUSPENDED.
        this.viewModel.restoreAudioEffects();
        return Unit.INSTANCE;
    }
}
