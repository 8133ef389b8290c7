package app.effects.ui;

/**
 * Delivers its value once: the first consume returns it and later calls return null. A null value
 * cannot be told apart from an already consumed one.
 */
public final class OneTimeEvent<T> {

    public boolean consumed;

    public final T value;

    public OneTimeEvent(T value) {
        this.value = value;
    }

    public T consume() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }

    /** The value, whether or not it was consumed (it stays unconsumed). */
    public T peek() {
        return value;
    }

    /** Same as consume: the value the first time, null afterwards. */
    public T getContentIfNotHandled() {
        return consume();
    }
}
