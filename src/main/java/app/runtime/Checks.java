package app.runtime;

/** The same checks under this package's name: its members are those of intrinsics.Checks. */
public abstract class Checks extends intrinsics.Checks {
}
