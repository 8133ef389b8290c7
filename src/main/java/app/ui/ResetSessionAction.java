/*
 * Coroutine body that resets the video-creation view model's session state in a fixed order. It
 * clears the player's effects, resets the previous draft, writes a null track, releases the
 * cleaner, drains the media loader with false and finally saves CAMERA as the entry point. It uses
 * no value from its scope and always returns Unit.
 */
package app.ui;

import app.editor7.EditorEffectsRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.camera2.AppScreen;
import app.session2.DraftManager;

public final class ResetSessionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final VideoCreationViewModel context;

    public ResetSessionAction(Continuation continuation, VideoCreationViewModel context) {
        super(2, continuation);
        this.context = context;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetSessionAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the view model into the new instance and stores the scope, which the constructor
        // does not take.
        ResetSessionAction action = new ResetSessionAction(continuation, this.context);
        action.scope = obj;
        return action;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        VideoCreationViewModel viewModel = this.context;
        ((EditorEffectsRepository) viewModel.player).clearEffects();
        ((DraftManager) viewModel.draftsStore).resetPreviousDraft();
        viewModel.draftCleaner.writeTrack(null);
        viewModel.cleaner.releaseAll();
        viewModel.mediaLoader.drain(false);
        viewModel.entryTracker.saveEntryPoint(AppScreen.CAMERA);
        return Unit.INSTANCE;
    }
}
