/*
 * Wraps a one-argument callback as a no-argument Kotlin function. Invoking it calls the callback
 * with true when the stored save mode is ENABLED_ASK_IF_SAVE_NOT_EXPORT and false for any other
 * mode, then returns Unit.
 */
package app.captions5;

import app.media.DraftSaveMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AskIfSaveAction extends Lambda implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final DraftSaveMode exportMode;

    public AskIfSaveAction(Function1 callback, DraftSaveMode draftSaveMode,
            int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.exportMode = draftSaveMode;
    }

    /**
     * The value passed does not depend on caseIndex. A null exportMode compares unequal to the
     * constant, so the callback receives false.
     */
    public final void invokeCallback() {
        switch (this.caseIndex) {
            case 0:
                this.callback.invoke(
                        exportMode == DraftSaveMode.ENABLED_ASK_IF_SAVE_NOT_EXPORT);
                return;
            default:
                this.callback.invoke(
                        exportMode == DraftSaveMode.ENABLED_ASK_IF_SAVE_NOT_EXPORT);
        }
    }

    @Override
    public final Object invoke() {
        int i = caseIndex;
        switch (i) {
            case 0:
                invokeCallback();
                return Unit.INSTANCE;
            default:
                invokeCallback();
                return Unit.INSTANCE;
        }
    }
}
