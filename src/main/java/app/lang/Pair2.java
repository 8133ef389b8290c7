package app.lang;

/** Two values held together (the trimmer's worker pairs each large clip with its output file). */
public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
