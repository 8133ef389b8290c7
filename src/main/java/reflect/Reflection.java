package reflect;

/** Kotlin's reflection factory under this package's name: its members are those of runtime.Reflection. */
public abstract class Reflection extends runtime.Reflection {
}
