/*
 * The coroutine body that EditorAction launches on the IO dispatcher to clear an EditorViewModel's
 * auto-cut state in one pass, without suspending. create makes a fresh instance bound to the given
 * scope. invoke creates one and runs it directly with Unit.
 */
package editor2;

import app.editor7.EditorEffectsRepository;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import logging.StringFormat;
import results.ResultUtils;
import session.EditSession;

public final class ClearAutoCutSession extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final EditorViewModel viewModel;

    public ClearAutoCutSession(final EditorViewModel viewModel, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(final Object receiver, final Continuation continuation) {
        final ClearAutoCutSession clearAutoCutSession = new ClearAutoCutSession(this.viewModel, continuation);
        clearAutoCutSession.receiver = receiver;
        return (Continuation)clearAutoCutSession;
    }

    @Override
    public final Object invoke(final Object receiver, final Object continuation) {
        return ((ClearAutoCutSession)this.create(receiver, (Continuation)continuation)).invokeSuspend((Object)Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failure result is rethrown here, before any state is touched.
        ResultUtils.throwOnFailure(o);
        final CoroutineScope scope = (CoroutineScope)this.receiver;
        final EditorViewModel viewModel = this.viewModel;
        ((EditorEffectsRepository)viewModel.pipEffects).trimStart = 1.0f;
        // trimStart has just been reset to 1.0 and recoveryArguments is now cleared. Editor
        // effects are hidden only when the view model reports pending changes.
        viewModel.recoveryArguments = false;
        if (viewModel.hasPendingChanges()) {
            EditorViewModel.hideEditorEffects(viewModel);
        }
        // This value is logged under the label isDraftMode. When it is true, the edit session
        // keeps its contents. When it is false, the session is cleared and reset.
        final boolean autoCutEnabled = viewModel.isAutoCutEnabled();
        StringFormat.logValue("clearAutoCutSession, isDraftMode = ", autoCutEnabled, "message", "EditorViewModel");
        if (!autoCutEnabled) {
            ((EditSession)viewModel.proportionSettingsLive).clear();
            ((EditSession)viewModel.proportionSettingsLive).reset();
        }
        // pendingVolume is reset in every case.
        viewModel.pendingVolume.reset();
        return Unit.INSTANCE;
    }
}
