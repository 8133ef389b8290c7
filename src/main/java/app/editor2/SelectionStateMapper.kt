/*
 * Each mode casts its two arguments to the types it expects, so pairing an instance with the wrong
 * sources throws ClassCastException on the first value. Modes 0-3 and 5 build a new value from the
 * pair. Mode 4 instead takes a collector and a throwable and emits an error.
 */
package app.editor2

import app.autocut2.ErrorResult
import app.autocut2.PlaybackController
import app.autocut2.TrackProgress
import app.draft.Draft
import app.effects.parcel.ClearEffectsData
import app.effects.parcel.EffectCategory
import app.effects.parcel.ListUIData
import app.effects.parcel.copy
import app.effects.parcel.PhotoEditorActionEffect
import app.effects.parcel.PhotoEditorActionEffectType
import kotlinx.coroutines.flow.FlowCollector
import comparators.KeyComparator

// Two-argument transform shared by several flow pipelines; mode selects the mapping.
class SelectionStateMapper(private val mode: Int) : suspend (Any?, Any?) -> Any {
    /**
     * These hold the latest call's arguments, and every branch reads from here rather than from p1
     * and p2.
     */
    private var first: Any? = null
    private var second: Any? = null

    override suspend fun invoke(p1: Any?, p2: Any?): Any {
        first = p1
        second = p2

        return when (mode) {
            0 -> {
                // The first flag is whether any applied effect's type equals the selected
                // category; the second is whether the selection is RETOUCH or ADJUST. For example,
                // one RETOUCH effect with RETOUCH selected gives (true, true), and no effects with
                // ADJUST gives (false, true).
                ClearEffectsData(
                    (first as List<PhotoEditorActionEffect>)
                        .map { it.effectType }
                        .toSet()
                        .contains(second as EffectCategory),
                    second == EffectCategory.RETOUCH || second == EffectCategory.ADJUST
                )
            }
            1 -> {
                // Mode 1 looks up the effectType inside each item's PhotoEditorActionEffectType
                // data, while mode 2 looks up the item data itself.
                val set = second as Set<*>

                (first as List<ListUIData<*>>).map {
                    it.copy(
                        effectApplied = set.contains((it.data as PhotoEditorActionEffectType).effectType)
                    )
                }
            }
            2 -> {
                val set = second as Set<*>

                (first as List<ListUIData<*>>).map {
                    it.copy(
                        effectApplied = set.contains(it.data)
                    )
                }
            }
            3 -> {
                val controller = second as PlaybackController

                // The first argument is cast only in the TrackProgress case, so in any other case
                // it may be of any type.
                if (controller is TrackProgress) first as TrackProgress else controller
            }
            4 -> {
                val collector = first as FlowCollector<Any?>

                val throwable = second as Throwable

                // The result is whatever emit returns, and the message passed on may be null.
                collector.emit(ErrorResult(throwable.message))
            }
            else -> {
                // Drops drafts whose creation time matches the selected draft, then orders the
                // rest with KeyComparator(15).
                val selectedDraft = second as Draft
                (first as List<Draft>)
                    .filterNot { it.hasSameCreationTime(selectedDraft) }
                    .sortedWith(KeyComparator(15))
            }
        }
    }
}
