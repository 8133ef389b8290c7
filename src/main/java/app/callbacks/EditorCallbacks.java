package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the V2 editor runs after an undo/redo step has been applied (EditorViewModel.applyEdit's
 * onComplete). DEFAULT_CALLBACK leaves the screen's state as the step left it.
 */
public final class EditorCallbacks implements Function0<Unit> {
    public static final EditorCallbacks DEFAULT_CALLBACK = new EditorCallbacks();

    private EditorCallbacks() {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
