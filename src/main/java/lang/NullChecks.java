package lang;

/** The same null and equality checks under this package's name: its members are those of util.NullChecks. */
public abstract class NullChecks extends util.NullChecks {
}
