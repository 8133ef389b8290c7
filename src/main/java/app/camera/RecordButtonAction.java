/*
 * Zero-argument callback that forwards to a RecordButtonController's onStart or onStop function,
 * chosen by an integer kind.
 */
package app.camera;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RecordButtonAction extends Lambda implements Function0 {
    /**
     * Kinds 0 and 1 invoke onStart; any other value, such as 2, invokes onStop.
     */
    public final int kind;
    public final RecordButtonController owner;

    public RecordButtonAction(RecordButtonController recordButtonController, int i) {
        super(0);
        this.kind = i;
        this.owner = recordButtonController;
    }

    /**
     * The owner's onStart and onStop are read when this runs, so reassigning them after
     * construction still takes effect.
     */
    public final void dispatch() {
        int i = this.kind;
        RecordButtonController recordButtonController = this.owner;
        switch (i) {
            case 0:
                recordButtonController.onStart.invoke();
                return;
            case 1:
                recordButtonController.onStart.invoke();
                return;
            default:
                recordButtonController.onStop.invoke();
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                dispatch();
                return unit;
            case 1:
                dispatch();
                return unit;
            default:
                dispatch();
                return unit;
        }
    }
}
