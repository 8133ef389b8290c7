package editor2

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The editor's "what changed" signal: each effect kind (or editor event) posted reaches every
 * collector, the same kind posted twice included. The latest is kept for new collectors.
 */
class EditorChangeFlow : Flow<EffectKindBase> {
    private val flow = MutableSharedFlow<EffectKindBase>(
        replay = 1,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** The kind posted last; setting it posts. */
    var value: EffectKindBase?
        get() = flow.replayCache.lastOrNull()
        set(kind) {
            if (kind != null) flow.tryEmit(kind)
        }

    fun trySend(kind: EffectKindBase): Boolean = flow.tryEmit(kind)

    /** The Java helpers' names for posting. */
    fun post(kind: EffectKindBase) {
        flow.tryEmit(kind)
    }

    fun k(kind: EffectKindBase) {
        flow.tryEmit(kind)
    }

    override suspend fun collect(collector: FlowCollector<EffectKindBase>) = flow.collect(collector)
}
