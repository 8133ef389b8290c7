package app.effects.parcel

/**
 * The named, defaulted form of [PhotoEditorActionEffect]'s constructor for Kotlin callers (the
 * Java class takes every field). minValue is always 0.
 */
fun PhotoEditorActionEffect(
    effectId: String,
    nameResId: Int = 0,
    action: EditorAction,
    effectType: EffectCategory,
    name: String = "",
    iconResId: Int = 0,
    maxValue: Float = 1f,
    defaultValue: Float = 0f,
    jsCallString: String = "",
    jsCallList: List<String> = emptyList(),
    currentValue: Float = defaultValue,
    recalculateIntensityValue: ((Float) -> Float)? = null,
    formatIntensityValue: ((Float) -> Int)? = null,
): PhotoEditorActionEffect = PhotoEditorActionEffect(
    effectId, nameResId, action, effectType, name, iconResId, 0f, maxValue, defaultValue,
    jsCallString, jsCallList, currentValue, recalculateIntensityValue, formatIntensityValue
)

/** A copy with a new name and/or current value; every other field is kept (mask 14319). */
fun PhotoEditorActionEffect.copy(
    name: String = this.name,
    currentValue: Float = this.currentValue,
): PhotoEditorActionEffect = PhotoEditorActionEffect.copy(this, name, currentValue, 14319)

fun <T> ListUIData<T>.copy(
    available: Boolean = this.available,
    checked: Boolean = this.checked,
    effectApplied: Boolean = this.effectApplied,
): ListUIData<T> = ListUIData(data, available, checked, effectApplied)
