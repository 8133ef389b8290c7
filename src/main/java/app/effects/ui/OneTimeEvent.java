package app.effects.ui;

/**
 * Delivers its value once: the first consume returns it and later calls return null. A null value
 * cannot be told apart from an already consumed one.
 */
public final class OneTimeEvent {

    public boolean consumed;

    public final Object value;

    public OneTimeEvent(Object value) {
        this.value = value;
    }

    public Object consume() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }
}
