package app.strings;

/** The same string and hash steps under this package's name: its members are those of format.StringFormat. */
public abstract class StringFormat extends format.StringFormat {
}
