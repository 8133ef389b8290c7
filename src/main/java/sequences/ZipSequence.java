package sequences;

import java.util.Iterator;

/**
 * Kotlin's zip of two iterables under this name: its iterator gives a kotlin.Pair of the elements
 * at the same position, as long as both have one.
 */
public class ZipSequence implements Iterable {

    private final Iterable first;
    private final Iterable second;

    public ZipSequence(Iterable first, Iterable second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Iterator iterator() {
        return new ZipIterator(first.iterator(), second.iterator());
    }
}
