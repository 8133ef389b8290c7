package editor

import android.view.SurfaceHolder
import editor2.EditorViewModel

/**
 * The V1 editor's preview surface: the player draws on it once it is there, and lets it go (with
 * the player) when it is destroyed.
 */
class PreviewSurfaceCallback(private val viewModel: EditorViewModel) : SurfaceHolder.Callback {

    override fun surfaceCreated(holder: SurfaceHolder) {
        viewModel.player?.attachSurface(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        viewModel.detachSurface(holder)
    }
}
