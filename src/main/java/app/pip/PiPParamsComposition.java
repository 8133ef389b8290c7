/*
 * Holds the list of PiPParamsItem entries that make up a composition, with equality over that
 * list. DEFAULT is a single CAMERA item whose factory is AppDefinitions.cropBounds.
 */
package app.pip;

import app.module.AppDefinitions;

import helpers.MathUtils;

import java.util.List;

import strings.ArgChecks;

import app.editor4.EffectUtils;

public final class PiPParamsComposition {
    public static final PiPParamsComposition DEFAULT;
    /**
     * Not null-checked, but hashCode needs it to be non-null.
     */
    public final List params;

    static {
        PiPParamsComposition pipParamsComposition = new PiPParamsComposition(
                MathUtils.listOf(new PiPParamsItem(PiPType.CAMERA, AppDefinitions.cropBounds))
        );

        DEFAULT = pipParamsComposition;
    }

    public PiPParamsComposition(List params) {
        this.params = params;
    }

    @Override
    public final boolean equals(Object thisObj) {
        if (this == thisObj) {
            return true;
        }
        if (!(thisObj instanceof PiPParamsComposition)) {
            return false;
        }
        PiPParamsComposition paramsComposition = (PiPParamsComposition) thisObj;
        // PiPParamsItem does not override equals, so two lists match only when they hold the same
        // item instances in the same order. DEFAULT therefore equals only compositions that share
        // its item.
        if (!EffectUtils.areEqual(this.params, paramsComposition.params)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.params.hashCode();
    }

    @Override
    public final String toString() {
        return ArgChecks.concat(new StringBuilder(
                "PiPParamsComposition(params="), this.params, ")"
        );
    }
}
