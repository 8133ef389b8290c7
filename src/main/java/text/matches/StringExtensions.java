package text.matches;

/** The same string helpers under this package's name: its members are those of text.StringOps. */
public abstract class StringExtensions extends text.StringOps {
}
