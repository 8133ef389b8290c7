/*
 * Turns the playback-position LiveData into a flow and stretches the recording effect to each
 * position; it suspends for as long as collection lasts.
 */
package app.captions5

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import kotlin.jvm.internal.Ref

suspend fun run(
    positionLiveData: LiveData<Long>,
    effectRef: Ref.ObjectRef<EditorMusicEffect>,
    voiceRecord: VoiceRecord,
    helper: VoiceRecordHelper
) {
    positionLiveData.asFlow().collect(MusicEffectFlowCollector(effectRef, voiceRecord, helper))
}
