package media;

/** The same string and hash steps under this name: its members are those of format.StringFormat. */
public abstract class StringFormat extends format.StringFormat {
}
