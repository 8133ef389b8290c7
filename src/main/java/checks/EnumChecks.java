package checks;

/** The same enum parameter checks under this name: its members are those of ArgChecks. */
public abstract class EnumChecks extends ArgChecks {
}
