package sequences;

/** The same map and sequence helpers under this package's name: its members are those of ki.n_2. */
public abstract class n_2 extends ki.n_2 {
}
