package app.camera3

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

/**
 * Tests only: a SurfaceView whose holder holds a surface, as a shown SurfaceView's does (Robolectric's holder has
 * none). [showPreview] tells the holder's callbacks that the surface exists, the way the system does once the view
 * is laid out.
 */
@Implements(SurfaceView::class)
class PreviewSurfaceViewShadow : ShadowSurfaceView() {
    private val holder = PreviewHolder()

    @Implementation
    override fun getHolder(): SurfaceHolder = holder

    override fun getFakeSurfaceHolder(): FakeSurfaceHolder = holder

    class PreviewHolder : FakeSurfaceHolder() {
        private val surface = Surface(SurfaceTexture(0))
        private val frame = android.graphics.Rect()

        override fun getSurface(): Surface = surface

        override fun getSurfaceFrame(): android.graphics.Rect = frame

        /** What the system does once the surface is made and sized. */
        fun showPreview(width: Int, height: Int) {
            frame.set(0, 0, width, height)
            for (callback in callbacks.toList()) {
                callback.surfaceCreated(this)
                callback.surfaceChanged(this, android.graphics.PixelFormat.RGBA_8888, width, height)
            }
        }
    }
}
