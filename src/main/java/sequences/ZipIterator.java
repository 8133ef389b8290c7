package sequences;

import java.util.Iterator;

import kotlin.Pair;

/** The iterator of a zip: pairs of the elements at the same position, while both have one. */
public class ZipIterator implements Iterator {

    private final Iterator first;
    private final Iterator second;

    public ZipIterator(Iterator first, Iterator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean hasNext() {
        return first.hasNext() && second.hasNext();
    }

    @Override
    public Object next() {
        return new Pair(first.next(), second.next());
    }
}
