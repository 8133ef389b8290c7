/*
 * Pairs a PiPType with a two-argument factory. type must be non-null; factory is not checked.
 * Equality is by identity.
 */
package app.pip;

import kotlin.jvm.functions.Function2;

import app.editor4.EffectUtils;

public final class PiPParamsItem {
    public final PiPType type;
    public final Function2 factory;

    public PiPParamsItem(PiPType type, Function2 factory) {
        EffectUtils.checkParameterNotNull(type, "type");
        this.type = type;
        this.factory = factory;
    }
}
