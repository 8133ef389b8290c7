package hashing;

/** The same string and hash steps under this name: its members are those of format.StringFormat. */
public abstract class HashCodes extends format.StringFormat {
}
