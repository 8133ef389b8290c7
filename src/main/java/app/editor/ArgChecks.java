package app.editor;

/** The same checks and string steps under this package's name: its members are those of checks.ArgChecks. */
public abstract class ArgChecks extends checks.ArgChecks {
}
