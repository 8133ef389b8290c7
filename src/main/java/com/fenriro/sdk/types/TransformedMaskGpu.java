/*
 * Immutable pair of a TransformedMask and an int mask value, with getters and a toString that
 * prints both; @Keep stops code shrinking from removing or renaming the class.
 */
package com.fenriro.sdk.types;

import androidx.annotation.Keep;

@Keep
public final class TransformedMaskGpu {

    final TransformedMask meta;
    final int mask;

    public TransformedMaskGpu(TransformedMask meta, int mask) {
        this.meta = meta;
        this.mask = mask;
    }

    public TransformedMask getMeta() {
        return meta;
    }

    public int getMask() {
        return mask;
    }

    @Override
    public String toString() {
        return "TransformedMaskGpu{" +
                "meta=" + meta +
                ",mask=" + mask +
                "}";
    }
}
