package common;

/** The same string and hash steps under this name: its members are those of format.StringFormat. */
public abstract class StringHelpers extends format.StringFormat {
}
