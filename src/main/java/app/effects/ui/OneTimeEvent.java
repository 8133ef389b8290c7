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

    /** Same as consume (ResultObserver's read): the value the first time, null afterwards. */
    public T peek() {
        return consume();
    }

    /** Same as consume: the value the first time, null afterwards. */
    public T getContentIfNotHandled() {
        return consume();
    }
}
