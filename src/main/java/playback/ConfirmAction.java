package playback;

import androidx.activity.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The confirm action of a back-press alert; kind 4 closes the V2 editor through its back-press
 * callback (u_2 mode 10).
 */
public final class ConfirmAction extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public ConfirmAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 4:
                ((u_2) target).close();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No confirm action of kind " + kind);
        }
    }
}
