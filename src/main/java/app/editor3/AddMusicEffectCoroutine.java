/*
 * Coroutine body that records an added music effect in the editor's undo history. e makes a fresh
 * instance bound to the given scope. m builds one through e and runs s with Unit. s wraps the
 * effect in an EditorSnapshot and pushes a HistoryEntry, holding that snapshot and two
 * VideoHistoryHandler callbacks, onto the view model's undo stack.
 */
package app.editor3;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.editor7.EditorSnapshot;
import app.editor7.HistoryEntry;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class AddMusicEffectCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {

    public Object scope;

    public final EditorViewModel viewModel;

    public final EditorMusicEffect effect;

    public AddMusicEffectCoroutine(Continuation continuation, EditorViewModel viewModel, EditorMusicEffect editorMusicEffect) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.effect = editorMusicEffect;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        AddMusicEffectCoroutine coroutine = new AddMusicEffectCoroutine(continuation, viewModel, effect);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        AddMusicEffectCoroutine coroutine = (AddMusicEffectCoroutine) e((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object obj) {
        // Rethrows if the value resumed with is a failed Result, so the undo push below happens
        // only on success.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // The music effect goes in the second slot and every other slot is null.
        EditorSnapshot snapshot = new EditorSnapshot(null, this.effect, null, null, null, null, null, null, null, null, null, 65533);
        EditorViewModel viewModel = this.viewModel;
        // Both handlers wrap the same view model and differ only by the numbers 19 and 20. The
        // entry receives them in that order, after the snapshot.
        VideoHistoryHandler methodReference = new VideoHistoryHandler(viewModel, 19);
        VideoHistoryHandler methodReference2 = new VideoHistoryHandler(viewModel, 20);
        viewModel.pushToUndo(new HistoryEntry(snapshot, methodReference, methodReference2));
        return Unit.INSTANCE;
    }

}
