/*
 * Immutable description of one editor effect. It holds an id, a label, a name and an icon; the
 * action and category it belongs to; a value range with default and current values; a script call
 * string and list; and optional functions that recalculate and format the intensity. Equality and
 * hashing cover every field, including the two function objects. A mask-driven constructor fills
 * unwanted fields with defaults. copy rebuilds an instance, mainly to swap in a new name and
 * current value, and re-checks that the required references are present.
 */
package app.effects.parcel;

import kotlin.jvm.functions.Function1;
import app.enumnames.EnumNameHelper;

import app.strings.StringFormat;

import gallery2.ModuleDispatcher;

import app.editor4.EffectUtils;

import java.util.List;

public final class PhotoEditorActionEffect {
    /**
     * Required: checked for null by the main constructor and by copy, and dereferenced by
     * hashCode.
     */
    public final String effectId;
    public final int nameResId;
    public final EditorAction action;
    public final EffectCategory effectType;
    public final String name;
    public final int iconResId;
    /**
     * Bounds and starting point for the intensity value. The mask constructor always sets minValue
     * to 0.0 and maxValue to 0.0 or 1.0.
     */
    public final float minValue;
    public final float maxValue;
    public final float defaultValue;
    /**
     * Script call attached to this effect; it may be empty but not null.
     */
    public final String jsCallString;
    /**
     * Further script calls; it may be an empty list but not null.
     */
    public final List<String> jsCallList;
    /**
     * The effect's present intensity. copy replaces it unless bit 2048 is set.
     */
    public final float currentValue;
    /**
     * Optional mapping from one intensity float to another; it may be null, and a null function
     * hashes as 0.
     */
    public final Function1<Float, Float> recalculateIntensityValue;
    /**
     * Optional mapping from an intensity float to an Integer, the form the formatter produces; it
     * may be null.
     */
    public final Function1<Float, Integer> formatIntensityValue;

    public PhotoEditorActionEffect(String effectId, int nameResId, EditorAction action, EffectCategory effectType, String name, int iconResId, float minValue, float maxValue, float defaultValue, String jsCallString, List<String> jsCallList, float currentValue, Function1<Float, Float> recalculateIntensityValue, Function1<Float, Integer> formatIntensityValue) {
        // Only these four references are checked here. hashCode also calls action.hashCode() and
        // effectType.hashCode(), so those two must be non-null as well for hashing to work.
        EffectUtils.checkParameterNotNull(effectId, "effectId");
        EffectUtils.checkParameterNotNull(name, "name");
        EffectUtils.checkParameterNotNull(jsCallString, "jsCallString");
        EffectUtils.checkParameterNotNull(jsCallList, "jsCallList");
        this.effectId = effectId;
        this.nameResId = nameResId;
        this.action = action;
        this.effectType = effectType;
        this.name = name;
        this.iconResId = iconResId;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
        this.jsCallString = jsCallString;
        this.jsCallList = jsCallList;
        this.currentValue = currentValue;
        this.recalculateIntensityValue = recalculateIntensityValue;
        this.formatIntensityValue = formatIntensityValue;
    }

    public PhotoEditorActionEffect(String effectId, int nameResId, EditorAction action, EffectCategory effectType, String name, int iconResId, float defaultValue, String jsCallString, List jsCallList, float currentValue, ModuleDispatcher recalculateIntensityValue, ModuleDispatcher formatIntensityValue, int mask) {
        // Each set bit replaces one argument with a default. Bit 2 zeroes nameResId, 16 empties
        // name, 32 zeroes iconResId, 256 zeroes defaultValue, 512 empties jsCallString, 1024 gives
        // an empty list, 2048 zeroes currentValue, and 4096 and 8192 null the two functions.
        // minValue is always 0.0, and maxValue is 1.0 only with bit 128, otherwise 0.0. effectId,
        // action and effectType always pass through unchanged. For example, mask 1152 (128 + 1024)
        // gives range 0..1 and an empty call list.
        this(effectId, (mask & 2) != 0 ? 0 : nameResId, action, effectType, (mask & 16) != 0 ? "" : name, (mask & 32) != 0 ? 0 : iconResId, 0.0f, (mask & 128) != 0 ? 1.0f : 0.0f, (mask & 256) != 0 ? 0.0f : defaultValue, (mask & 512) != 0 ? "" : jsCallString, (mask & 1024) != 0 ? kotlin.collections.EmptyList.INSTANCE : jsCallList, (mask & 2048) != 0 ? 0.0f : currentValue, (mask & 4096) != 0 ? null : recalculateIntensityValue, (mask & 8192) != 0 ? null : formatIntensityValue);
    }

    /**
     * A set bit keeps the source's field. A clear bit takes the argument for name and
     * currentValue, and zero or null for every other field. Because the checks below reject null,
     * clearing bit 1, 4, 8, 512 or 1024, or clearing 16 with a null name, makes the copy fail. For
     * example, mask 14319 (all fourteen bits except 16 and 2048) keeps everything but the new name
     * and currentValue.
     */
    public static PhotoEditorActionEffect copy(PhotoEditorActionEffect effect, String name, float currentValue, int mask) {
        String effectId = (mask & 1) != 0 ? effect.effectId : null;
        int nameResId = (mask & 2) != 0 ? effect.nameResId : 0;
        EditorAction action = (mask & 4) != 0 ? effect.action : null;
        EffectCategory effectType = (mask & 8) != 0 ? effect.effectType : null;
        String newName = (mask & 16) != 0 ? effect.name : name;
        int iconResId = (mask & 32) != 0 ? effect.iconResId : 0;
        float minValue = (mask & 64) != 0 ? effect.minValue : 0.0f;
        float maxValue = (mask & 128) != 0 ? effect.maxValue : 0.0f;
        float defaultValue = (mask & 256) != 0 ? effect.defaultValue : 0.0f;
        String jsCallString = (mask & 512) != 0 ? effect.jsCallString : null;
        List jsCallList = (mask & 1024) != 0 ? effect.jsCallList : null;
        float newCurrentValue = (mask & 2048) != 0 ? effect.currentValue : currentValue;
        Function1 recalculateIntensityValue = (mask & 4096) != 0 ? effect.recalculateIntensityValue : null;
        Function1 formatIntensityValue = (mask & 8192) != 0 ? effect.formatIntensityValue : null;
        // These checks run after the mask is applied, so they test the values the new instance
        // will actually hold.
        EffectUtils.checkParameterNotNull(effectId, "effectId");
        EffectUtils.checkParameterNotNull(action, "action");
        EffectUtils.checkParameterNotNull(effectType, "effectType");
        EffectUtils.checkParameterNotNull(newName, "name");
        EffectUtils.checkParameterNotNull(jsCallString, "jsCallString");
        EffectUtils.checkParameterNotNull(jsCallList, "jsCallList");
        return new PhotoEditorActionEffect(effectId, nameResId, action, effectType, newName, iconResId, minValue, maxValue, defaultValue, jsCallString, jsCallList, newCurrentValue, recalculateIntensityValue, formatIntensityValue);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoEditorActionEffect)) {
            return false;
        }
        PhotoEditorActionEffect photoEditorActionEffect = (PhotoEditorActionEffect) obj;
        if (!EffectUtils.areEqual(this.effectId, photoEditorActionEffect.effectId)) {
            return false;
        }
        if (this.nameResId != photoEditorActionEffect.nameResId) {
            return false;
        }
        if (this.action != photoEditorActionEffect.action) {
            return false;
        }
        if (this.effectType != photoEditorActionEffect.effectType) {
            return false;
        }
        if (!EffectUtils.areEqual(this.name, photoEditorActionEffect.name)) {
            return false;
        }
        if (this.iconResId != photoEditorActionEffect.iconResId) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching how
        // the float hashes are meant to behave.
        if (Float.compare(this.minValue, photoEditorActionEffect.minValue) != 0) {
            return false;
        }
        if (Float.compare(this.maxValue, photoEditorActionEffect.maxValue) != 0) {
            return false;
        }
        if (Float.compare(this.defaultValue, photoEditorActionEffect.defaultValue) != 0) {
            return false;
        }
        if (!EffectUtils.areEqual(this.jsCallString, photoEditorActionEffect.jsCallString)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.jsCallList, photoEditorActionEffect.jsCallList)) {
            return false;
        }
        if (Float.compare(this.currentValue, photoEditorActionEffect.currentValue) != 0) {
            return false;
        }
        // The function fields take part in equality too, so two effects equal in every data field
        // can still differ by their function objects.
        if (!EffectUtils.areEqual(this.recalculateIntensityValue, photoEditorActionEffect.recalculateIntensityValue)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.formatIntensityValue, photoEditorActionEffect.formatIntensityValue)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Builds the hash in field-declaration order, passing the running value and the multiplier
        // 31 to each combine helper. effectId, action and effectType are dereferenced directly, so
        // they must be non-null.
        int i = ((this.effectId.hashCode() * 31) + this.nameResId) * 31;
        int i1 = (this.action.hashCode() + i) * 31;
        int i2 = (this.effectType.hashCode() + i1) * 31;
        int i3 = (StringFormat.combineStringHash(this.name, i2, 31) + this.iconResId) * 31;
        int minHash = StringFormat.combineFloatHash(this.minValue, i3, 31);
        int maxHash = StringFormat.combineFloatHash(this.maxValue, minHash, 31);
        int defaultHash = StringFormat.combineFloatHash(this.defaultValue, maxHash, 31);
        int jsCallStringHash = StringFormat.combineStringHash(this.jsCallString, defaultHash, 31);
        int jsCallListHash = EnumNameHelper.combineListHash(this.jsCallList, jsCallStringHash, 31);
        int currentHash = StringFormat.combineFloatHash(this.currentValue, jsCallListHash, 31);
        Function1 recalculate = this.recalculateIntensityValue;
        // A null recalculate or format function contributes 0 to the hash instead of failing.
        int i4 = (currentHash + (recalculate == null ? 0 : recalculate.hashCode())) * 31;
        Function1 format = this.formatIntensityValue;
        return i4 + (format != null ? format.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("PhotoEditorActionEffect(effectId=");
        builder.append(this.effectId);
        builder.append(", nameResId=");
        builder.append(this.nameResId);
        builder.append(", action=");
        builder.append(this.action);
        builder.append(", effectType=");
        builder.append(this.effectType);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", iconResId=");
        builder.append(this.iconResId);
        builder.append(", minValue=");
        builder.append(this.minValue);
        builder.append(", maxValue=");
        builder.append(this.maxValue);
        builder.append(", defaultValue=");
        builder.append(this.defaultValue);
        builder.append(", jsCallString=");
        builder.append(this.jsCallString);
        builder.append(", jsCallList=");
        builder.append(this.jsCallList);
        builder.append(", currentValue=");
        builder.append(this.currentValue);
        builder.append(", recalculateIntensityValue=");
        builder.append(this.recalculateIntensityValue);
        builder.append(", formatIntensityValue=");
        builder.append(this.formatIntensityValue);
        builder.append(')');
        return builder.toString();
    }
}
