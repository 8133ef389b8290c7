package sequences;

/** The same zip of two iterables under this name. */
public class ZippedSequence extends ZipSequence {

    public ZippedSequence(Iterable first, Iterable second) {
        super(first, second);
    }
}
