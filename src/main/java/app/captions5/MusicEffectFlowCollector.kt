/*
 * Serves three unrelated collecting jobs from one class: the constructor used fixes branch, and
 * emit reads the untyped source, state and target fields as that branch's types. Each emit
 * finishes its work, including any context switch, before it returns, so the upstream flow waits
 * on it.
 */
package app.captions5

import audio.VoiceRecorderImpl
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import player.ConfigHolder
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.withContext

// 0: voice record progress, 1: distinct-until-changed filter, 2: emit in the collector's context
class MusicEffectFlowCollector private constructor(
    private val branch: Int,
    private val source: Any?,
    private val state: Any?,
    private val target: Any?,
) : FlowCollector<Any?> {

    /**
     * Branch 0 keeps the record as source, the effect holder as state and the helper as target.
     */
    constructor(
        effectRef: Ref.ObjectRef<EditorMusicEffect>,
        voiceRecord: VoiceRecord,
        helper: VoiceRecordHelper
    ) : this(0, voiceRecord, effectRef, helper)

    constructor(
        distinctFlow: DistinctFlowImpl<Any?>,
        previousKey: Ref.ObjectRef<Any?>,
        downstream: FlowCollector<Any?>
    ) : this(1, distinctFlow, previousKey, downstream)

    /**
     * The thread context elements are computed once here, and the downstream emit is stored as a
     * function reference.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        emitContext: CoroutineContext
    ) : this(2, threadContextElements(emitContext), emitContext, downstream::emit)

    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                // The value must be a Number. For example, position 12000 with startPositionMs
                // 4000 gives a duration of 8000.
                val newDurationMs = (value as Number).toLong() - (source as VoiceRecord).startPositionMs
                val ref = state as Ref.ObjectRef<EditorMusicEffect>
                val helper = target as VoiceRecordHelper
                // copy keeps every other field of the effect and replaces the held element, so
                // each position builds on the previous update.
                ref.element = ref.element.copy(
                    durationMs = newDurationMs,
                    bufferedAmplitudes = (helper.recorder as VoiceRecorderImpl).audioBuffer
                )
                // The suspension lasts until the helper has the effect on the main dispatcher, so
                // the next position is not handled before this one.
                withContext(ConfigHolder.config.mainDispatcher) {
                    helper.updateRecordingEffect(ref.element)
                }
            }
            1 -> {
                val distinctFlow = source as DistinctFlowImpl<Any?>
                val mapped = distinctFlow.keySelector(value)
                val ref = state as Ref.ObjectRef<Any?>
                // The NULL sentinel means no key has been kept yet, so the first value always
                // passes. Keys 1, 1, 2 forward the first and third values.
                if (ref.element === NULL || !distinctFlow.areEquivalent(ref.element, mapped)) {
                    ref.element = mapped
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
            else -> {
                // Runs the downstream emit in the stored context without dispatching, restoring
                // the thread context elements computed in the constructor.
                withContextUndispatched(
                    state as CoroutineContext,
                    value,
                    source,
                    target as suspend (Any?) -> Unit
                )
            }
        }
    }
}
