/*
 * Coroutine body that saves the editor's effects session. e binds a fresh instance to a scope. m
 * builds one through e and runs s with Unit. s logs saveChanges and hands the effects manager's
 * session state to its session helper's saveSessionV2.
 */
package app.editor3;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.util.Log;

import app.editor7.EffectsManager;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import session.EditSession;
import session.EditorSession;

public final class SaveEffectsCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {

    public Object scope;
    public final EditorViewModel viewModel;

    public SaveEffectsCoroutine(EditorViewModel editorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        SaveEffectsCoroutine coroutine = new SaveEffectsCoroutine(viewModel, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        SaveEffectsCoroutine coroutine = (SaveEffectsCoroutine) e((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object obj) {
        // A failed Result is rethrown here, before anything is logged or saved.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // The manager and its session state are read when the body runs, not at construction. The
        // session saved is whichever one is current at that moment.
        EffectsManager effectsManager = this.viewModel.effectsManager;
        Log.d("VEV2EffectsManager", "saveChanges");
        // The store is cast to EditSession before saving. Any other store type throws
        // ClassCastException.
        EditorSession editSession = effectsManager.sessionState;
        ((EditSession) effectsManager.sessionHelper).saveSessionV2(editSession);
        return Unit.INSTANCE;
    }

}
