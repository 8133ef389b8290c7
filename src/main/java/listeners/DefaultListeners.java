package listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Listeners that do nothing, for owners that have no listener set yet.
 */
public final class DefaultListeners {
    /** Takes any value and ignores it (PlayerStateHelper's position listener until one is set). */
    public static final Function1 NO_OP = value -> Unit.INSTANCE;

    private DefaultListeners() {
    }
}
