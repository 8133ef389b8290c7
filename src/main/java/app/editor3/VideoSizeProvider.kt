package app.editor3

import android.util.Size
import app.camera2.ResolutionSizeCalculator
import com.fenriro.sdk.ve.data.EditorAspectSettings

/**
 * The size the editor's video is drawn at, which effect coordinates are laid out in: the device's
 * performance resolution at 9:16, the size PlayerStateHelper prepares its player with.
 */
class VideoSizeProvider(private val viewModel: EditorViewModel) : () -> Size {
    override fun invoke(): Size =
        (viewModel.exportQueue as ResolutionSizeCalculator).resolveSize(
            viewModel.performanceHolder.performance.effectSize,
            EditorAspectSettings._9_16.getAspectRatio()
        )
}
