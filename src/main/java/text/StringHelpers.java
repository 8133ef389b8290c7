package text;

/** The same string helpers under this name: its members are those of StringOps. */
public abstract class StringHelpers extends StringOps {
}
