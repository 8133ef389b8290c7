package hashing;

/** The same string and hash steps under this name: its members are those of format.StringFormat. */
public abstract class HashCombiner extends format.StringFormat {
}
