/*
 * Answers whether a photo-editor effect differs from a stored reference effect. invoke casts its
 * argument and hands it to isOtherEffect, which picks the rule from the variant fixed at
 * construction. Variants 0, 1, 2 and 4 compare effectId, and variant 3 compares effectType. Any
 * other variant compares effectId and also treats the id "Retouch/Auto" as matching.
 */
package app.editor.history;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.effects.parcel.PhotoEditorActionEffect;

import app.editor4.EffectUtils;

public final class ChangeFilterLambda extends Lambda implements Function1 {
    /**
     * Chooses the comparison rule in isOtherEffect; it cannot change after construction.
     */
    public final int variant;

    /**
     * Effect every argument is measured against.
     */
    public final PhotoEditorActionEffect reference;

    public ChangeFilterLambda(PhotoEditorActionEffect photoEditorActionEffect, int i) {
        super(1);
        this.variant = i;
        this.reference = photoEditorActionEffect;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            case 3:
                return isOtherEffect((PhotoEditorActionEffect) obj);
            case 4:
                return isOtherEffect((PhotoEditorActionEffect) obj);
            default:
                return isOtherEffect((PhotoEditorActionEffect) obj);
        }
    }

    /**
     * Returns TRUE for an effect that does not match the reference under the current variant's
     * rule, and FALSE for one that does.
     */
    public final Boolean isOtherEffect(PhotoEditorActionEffect it2) {
        switch (this.variant) {
            case 0:
                EffectUtils.checkParameterNotNull(it2, "it");
                if (!EffectUtils.areEqual(it2.effectId, this.reference.effectId)) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 1:
                EffectUtils.checkParameterNotNull(it2, "it");
                if (!EffectUtils.areEqual(it2.effectId, this.reference.effectId)) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 2:
                EffectUtils.checkParameterNotNull(it2, "it");
                if (!EffectUtils.areEqual(it2.effectId, this.reference.effectId)) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 3:
                EffectUtils.checkParameterNotNull(it2, "it");
                // Ids are ignored here, so two effects with different ids but the same effectType
                // count as matching and give FALSE.
                if (it2.effectType != this.reference.effectType) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 4:
                EffectUtils.checkParameterNotNull(it2, "it");
                if (!EffectUtils.areEqual(it2.effectId, this.reference.effectId)) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            default:
                EffectUtils.checkParameterNotNull(it2, "it");
                // Both tests must pass: with reference id "A", an item with id "B" gives TRUE,
                // while an item with id "A" or "Retouch/Auto" gives FALSE.
                return !EffectUtils.areEqual(it2.effectId, this.reference.effectId) && !EffectUtils.areEqual(it2.effectId, "Retouch/Auto") ? Boolean.TRUE : Boolean.FALSE;
        }
    }
}
