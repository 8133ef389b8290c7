/*
 * Keeps the photo editor's applied effects, active tools and categories, selected retouch effects
 * and text presets as state flows, and records a snapshot into EditHistory after each change
 * through pushState. applyEffect, removeEffect and addLayer mutate the flows and then push; undo
 * and redo ask the history for a record and write it back through restoreState, which pushes
 * nothing, so moving through history never adds records.
 */
package app.editor.history

import android.graphics.Bitmap
import app.effects.parcel.EditorAction
import app.effects.parcel.EffectCategory
import app.effects.parcel.PhotoEditorActionEffect
import app.effects.parcel.PhotoEditorActionEffectType
import app.effects.parcel.TextEffectData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import app.effects.parcel.copy
import app.effects.retouch.defaultRetouchActions

class PhotoEditorViewModel {
    val history = EditHistory()
    val appliedEffects = MutableStateFlow(emptyList<PhotoEditorActionEffect>())
    @JvmField
    val presets = MutableStateFlow<Set<TextEffectData>>(emptySet())
    /**
     * True while at least one effect is applied or at least one text preset exists.
     */
    val combinedState = combine(
        appliedEffects.map { it.isNotEmpty() },
        presets.map { it.isNotEmpty() },
        { effects, layers -> effects || layers },
    )
    val availability = history.availability
    val canUndo = availability.map { it.canUndo }
    val canRedo = availability.map { it.canRedo }
    val activeTools = MutableStateFlow(emptySet<EditorAction>())
    val activeModes = MutableStateFlow(emptySet<EffectCategory>())
    val selectedEffects = MutableStateFlow(emptySet<PhotoEditorActionEffect>())
    var selectedMakeupGroup: PhotoEditorActionEffectType? = null
    var selectedEffectsGroup: PhotoEditorActionEffectType? = null
    val selectedRetouch = MutableStateFlow<PhotoEditorActionEffect?>(null)
    val selectedAdjust = MutableStateFlow<PhotoEditorActionEffect?>(null)

    fun applyEffect(photoEditorActionEffect: PhotoEditorActionEffect) {
        val previous =
            appliedEffects.value.lastOrNull { it.effectId == photoEditorActionEffect.effectId }
        // Returns early without recording when a retouch action repeats the value of the latest
        // applied entry with the same id, so reapplying an unchanged value leaves history alone.
        if (photoEditorActionEffect.action == EditorAction.RETOUCH) {
            if (previous?.currentValue == photoEditorActionEffect.currentValue) return
        }
        val effectType = photoEditorActionEffect.effectType
        // Before appending, older entries the new one replaces are dropped: retouch actions and
        // adjust categories replace by id alone, everything else only when action, category and id
        // all match.
        if (photoEditorActionEffect.action == EditorAction.RETOUCH) {
            // 当应用新的效果的时候清除掉之前选中的效果
            updateEffects {
                it.effectId != photoEditorActionEffect.effectId
            }
            selectedEffects.update {
                it.filterTo(mutableSetOf()) {
                    it.effectId != photoEditorActionEffect.effectId
                }
            }
        } else if (effectType == EffectCategory.ADJUST) {
            // 对于同一类型的 "调整" 可以使用最新版本覆盖
            updateEffects {
                it.effectId != photoEditorActionEffect.effectId
            }
        } else {
            // 针对同类的效果也可以覆盖
            updateEffects {
                // 只有相同 Effect 才会覆盖
                it.action != photoEditorActionEffect.action || it.effectType != effectType || it.effectId != photoEditorActionEffect.effectId
            }
        }
        appliedEffects.update {
            buildList {
                addAll(it)
                add(photoEditorActionEffect)
            }
        }
        activeTools.update {
            buildSet {
                addAll(it)
                add(photoEditorActionEffect.action)
            }
        }
        // Retouch-category effects feed selectedEffects rather than activeModes, which is why
        // removeEffect never drops the retouch category from activeModes.
        if (effectType == EffectCategory.RETOUCH) {
            // 添加之后还需要检查一下添加的是否为全部效果
            if (photoEditorActionEffect.effectId == "Retouch/Auto") {
                selectedEffects.update {
                    buildSet {
                        addAll(it)
                        add(photoEditorActionEffect)
                    }
                }
            } else {
                // 手动添加到的也需要检查一下全部效果
                // 如果选的是单个效果，那么检查一下是否与其它效果取值相等
                val newList = buildSet {
                    addAll(selectedEffects.value)
                    add(photoEditorActionEffect)
                }
                val effects =
                    defaultRetouchActions().filterNot { it.effectId == "Retouch/Auto" }
                val effectIds = effects.map { it.effectId }.toSet()
                val valueSet = mutableSetOf<Float>()
                // Every default retouch id except Auto must be present in the new selection; all
                // stops at the first missing one, and the values of the found ones are gathered.
                val findAll = effectIds.all { id ->
                    val currentEffect = newList.findLast {
                        it.effectId == id
                    }
                    if (currentEffect == null) {
                        // 如果当前效果还没添加
                        false
                    } else {
                        val currentValue = currentEffect.currentValue
                        valueSet.add(currentValue)
                        true
                    }
                }
                // Auto is selected only when all individual values agree: with defaults valued
                // 0.5, 0.5, 0.5 the set is {0.5} and Auto is added at 0.5, while 0.5, 0.3, 0.5
                // gives two values and Auto is removed from both the selection and the applied
                // effects.
                if (findAll && valueSet.size == 1) {
                    // The first default retouch action is copied with the shared value to form the
                    // Auto entry.
                    val autoItem =
                        defaultRetouchActions().first().copy(currentValue = valueSet.first())
                    selectedEffects.update {
                        buildSet {
                            addAll(it)
                            add(autoItem)
                            add(photoEditorActionEffect)
                        }
                    }
                } else {
                    selectedEffects.update {
                        // 需要移除掉自动选项
                        buildSet {
                            it.filter {
                                it.effectId != "Retouch/Auto"
                            }.forEach {
                                add(it)
                            }
                            add(photoEditorActionEffect)
                        }
                    }
                    updateEffects {
                        // 移除掉之前设置的对应全部效果
                        it.effectId != "Retouch/Auto"
                    }
                }
            }
        } else {
            activeModes.update {
                buildSet {
                    addAll(it)
                    add(effectType)
                }
            }
        }
        pushState()
    }

    /**
     * The lambda is a keep predicate: effects for which it returns false are removed.
     */
    fun updateEffects(transform: (PhotoEditorActionEffect) -> Boolean) {
        appliedEffects.update {
            it.filter(transform)
        }
    }

    /**
     * Overwrites every tracked flow from the record without pushing a new snapshot.
     */
    suspend fun restoreState(newState: HistoryRecord) {
        appliedEffects.emit(newState.effects)
        activeTools.emit(newState.actions)
        activeModes.emit(newState.types)
        selectedEffects.emit(newState.retouchEffects)
        presets.emit(newState.textEffectData)
    }

    suspend fun undo() {
        restoreState(history.undo())
    }

    suspend fun redo() {
        restoreState(history.redo())
    }

    /**
     * Does nothing, and records nothing, unless an effect with the same id is applied.
     */
    fun removeEffect(effect: PhotoEditorActionEffect) {
        val previous = appliedEffects.value.firstOrNull { it.effectId == effect.effectId }
        if (previous != null) {
            val effectType = effect.effectType
            if (effectType != EffectCategory.RETOUCH) {
                // 移除这类操作
                updateEffects { it.effectId != effect.effectId }
            } else {
                // Removing any single retouch effect also drops Auto, since not every individual
                // retouch effect remains applied.
                updateEffects {
                    // 同时移除 Auto 效果
                    it.effectId != effect.effectId && it.effectId != "Retouch/Auto"
                }
            }
            // 针对 activeTools 的操作，需要依靠最新的操作中是否还存在
            val action = effect.action
            // The tool stays active while any remaining applied effect still uses the same action.
            val toolsNotEmpty = appliedEffects.value.any { it.action == action }
            if (!toolsNotEmpty) {
                activeTools.update {
                    it - action
                }
            }
            if (effectType != EffectCategory.RETOUCH) {
                // Likewise a category is kept only while some applied effect still belongs to it.
                activeModes.update {
                    if (appliedEffects.value.any { e -> e.effectType == effectType }) it else it - effectType
                }
            } else {
                // 在移除个体效果的时候也移除 Auto
                selectedEffects.update {
                    it.filterTo(mutableSetOf()) {
                        it.effectId != effect.effectId && it.effectId != "Retouch/Auto"
                    }
                }
            }
            pushState()
        }
    }

    /**
     * Snapshots all five flows and appends them as the newest record, first discarding any redo
     * branch beyond the cursor.
     */
    fun pushState() {
        val newState = HistoryRecord(
            appliedEffects.value,
            activeTools.value,
            activeModes.value,
            selectedEffects.value,
            presets.value,
        )
        // Example: with four records and index 1 after two undos, records 0 and 1 are kept, the
        // new one is appended, and index becomes 2; at index -1 the list is cleared instead.
        if (history.index.value < history.states.value.lastIndex) {
            if (history.index.value == -1) {
                history.states.value = emptyList()
            } else
                history.states.update { it.subList(0, history.index.value + 1) }
        }
        history.states.update {
            buildList {
                addAll(it)
                add(newState)
            }
        }
        history.index.value = history.states.value.lastIndex
    }

    /**
     * A preset with the same id replaces the existing one rather than sitting beside it, then the
     * change is recorded.
     */
    fun addLayer(preset: TextEffectData) {
        presets.update {
            buildSet {
                it.filter { it.id != preset.id }.forEach { this@buildSet.add(it) }
                this.add(preset)
            }
        }
        pushState()
    }
}
