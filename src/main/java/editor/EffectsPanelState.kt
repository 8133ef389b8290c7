package editor

/**
 * What the V1 editor's effects panel shows: the effects of the open editing session (empty while
 * it is hidden) and whether the panel is shown.
 */
data class EffectsPanelState(val effects: List<com.fenriro.sdk.core.effects.EffectDrawable>, val isVisible: Boolean)
