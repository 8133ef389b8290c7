package collections;

/** The same mutable-collection helpers under this name: its members are those of MutableLists. */
public abstract class ListSearch extends MutableLists {
}
