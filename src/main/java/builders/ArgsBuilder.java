package builders;

import kotlin.jvm.internal.SpreadBuilder;

/**
 * Kotlin's builder of spread argument arrays under this name; addAll spreads an array or
 * collection into it.
 */
public class ArgsBuilder extends SpreadBuilder {

    public ArgsBuilder(int size) {
        super(size);
    }

    public void addAll(Object container) {
        addSpread(container);
    }
}
