package app.volume

import androidx.lifecycle.ViewModel
import app.draft.VolumeParams

/**
 * The volumes that the trimmer's volume sheet shows and changes, in percent: the recorded video's
 * own sound (original) and the added sound (additional). A track that the clips do not have is
 * not available, and its volume is not reported.
 */
class AdvancedAudioVolumeBottomSheetViewModel : ViewModel() {
    @JvmField var originalVolume: Int = 100
    @JvmField var originalAvailable: Boolean = false
    @JvmField var additionalVolume: Int = 100
    @JvmField var additionalAvailable: Boolean = false

    /** Takes the volumes that the trimmer hands to the sheet when it opens. */
    fun setParams(params: VolumeParams) {
        originalVolume = params.originalVolume
        originalAvailable = params.originalAvailable
        additionalVolume = params.additionalVolume
        additionalAvailable = params.additionalAvailable
    }
}
