/*
 * Coroutine body that resets the music position when playback is currently in the PLAYING state,
 * and otherwise does nothing. Each create builds a new instance bound to the same view model, and
 * nothing here suspends.
 */
package editor2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.editor.TrimmerPlaybackState;
import results.ResultUtils;

public final class ResumePlaybackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel viewModel;

    public ResumePlaybackCoroutine(EditorViewModel editorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ResumePlaybackCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        object = ((ResumePlaybackCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
        return object;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        EditorViewModel editorViewModel = this.viewModel;
        // Only the exact PLAYING state triggers a reset; a null live-data value or any other state
        // leaves the music position alone.
        if (editorViewModel.playbackStateLive.getValue() == TrimmerPlaybackState.PLAYING) {
            editorViewModel.resetMusicPosition();
        }
        return Unit.INSTANCE;
    }
}
