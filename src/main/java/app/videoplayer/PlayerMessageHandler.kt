/*
 * Runs on the video player's work thread and turns each Message into changes on VideoPlayerThread,
 * chosen by its what code. The codes cover the window surface's lifecycle, the draw size and scale
 * mode, effect stacks and effect settings, capturing a frame to a Bitmap, loading segments,
 * playback controls, and setting the listener and client. Surface destruction is a handshake: the
 * sender waits on a CountDownLatch that is counted down only after the window surface is released.
 * A message is dropped when the work thread is gone, and an unknown code throws.
 */
package app.videoplayer

import android.graphics.Bitmap
import android.net.Uri
import android.opengl.GLES20
import android.os.Message
import android.util.Log
import android.util.Size
import android.view.Surface
import app.gl.effects.GlEffectsDrawer
import app.gl.effects.MaskOnVideoRenderer
import app.worker.WorkThreadHandler
import app.camera2.VideoRecordRange
import app.effects4.EffectStacks
import effects.status.EffectListener
import effects.status.ScaleMode
import music.track.MusicTrack
import editor2.ViewModelHolder
import gl.EglWindowSurface
import gl.Framebuffer
import gl.Viewport
import lut.effect.LutRenderer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import kotlin.math.min

internal class PlayerMessageHandler(renderThread: VideoPlayerThread) : WorkThreadHandler(renderThread) {

    override fun handleMessage(msg: Message) {
        // A null work thread means the player was torn down, so the message is ignored.
        val thread = getWorkThread() as VideoPlayerThread? ?: return
        when (msg.what) {
            1 -> {
                thread.release()
            }
            3 -> {
                val width = msg.arg1
                val height = msg.arg2
                Log.d("VideoPlayerThread", "handleSurfaceChanged with w = $width, height = $height")
                thread.surfaceWidth = width
                thread.surfaceHeight = height
                thread.updateViewport()
                // After the viewport is recomputed for the new surface size, two frames are drawn
                // to the screen with the same arguments.
                for (i in 0..1) {
                    thread.renderFrame(0, false, true, thread.viewport, true)
                }
            }
            2 -> {
                val surface = msg.obj as Surface
                Log.d("VideoPlayerThread", "handleSurfaceCreated")
                // The old window surface is released before the new one replaces it. An invalid
                // Surface leaves windowSurface null and makes thread.offscreenSurface current instead,
                // so a surface stays current.
                thread.windowSurface?.release()

                val eglSurface = if (surface.isValid) {
                    EglWindowSurface(thread.eglCore, surface, false)
                } else {
                    null
                }
                thread.windowSurface = eglSurface
                (eglSurface ?: thread.offscreenSurface)?.makeCurrent()
            }
            4 -> {
                val latch = msg.obj as CountDownLatch
                Log.d("VideoPlayerThread", "handleSurfaceDestroyed, release surface = ${thread.windowSurface}")
                // Before the surface goes, the mask renderer's effect player unloads its effect
                // and its effectUri is reset to Uri.EMPTY; the cast throws if the drawer's
                // effectHost is some other renderer.
                thread.effectsDrawer?.let { drawer ->
                    val maskRenderer = drawer.effectHost
                    (maskRenderer as MaskOnVideoRenderer).effectPlayer?.run {
                        unloadEffect()
                        maskRenderer.effectUri = Uri.EMPTY
                    }
                }

                thread.windowSurface?.release()
                thread.windowSurface = null
                thread.offscreenSurface?.makeCurrent()
                // The count-down comes last, so the waiting sender resumes only after the window
                // surface is released and the offscreen surface is current.
                latch.countDown()
            }
            6 -> {
                val size = msg.obj as Size
                // An unchanged size rebuilds nothing. Otherwise the drawer is rebuilt for the new
                // size, with maxSize set to the shorter side (1080x1920 gives 1080). A null
                // maskOnVideoRenderer throws after drawSize is stored and the old drawer released.
                if (thread.drawSize != size) {
                    thread.drawSize = size
                    thread.effectsDrawer?.release()
                    thread.maskOnVideoRenderer
                        ?.apply { maxSize = min(thread.drawSize.width, thread.drawSize.height) }
                        ?.also {
                            thread.effectsDrawer = GlEffectsDrawer.create(
                                thread.drawSize.width,
                                thread.drawSize.height,
                                thread.segmentIndex,
                                it,
                                thread.visualEffects,
                                thread.autoCutEffects
                            ).also { drawer -> drawer.owner = thread.owner }
                                .also { drawer -> (drawer.effectHost as MaskOnVideoRenderer?)?.host = thread.rendererListener }
                            thread.controls.setOutputSize(thread.drawSize)
                            thread.updateViewport()
                            thread.renderFrame(0, false, true, thread.viewport, false)
                        } ?: throw IllegalArgumentException("Required value was null.")
                }
            }
            18 -> {
                thread.scaleMode = msg.obj as ScaleMode
                thread.updateViewport()
            }
            30 -> {
                val effect = msg.obj as EffectStacks
                thread.applyEffects(effect)
            }
            31 -> {
                thread.applyEffects(EffectStacks(null, null, 7))
            }
            60 -> {
                val width = thread.drawSize.width
                val height = thread.drawSize.height
                // A frame is rendered into an offscreen framebuffer at drawSize and read back as
                // RGBA, 4 bytes per pixel, so 720x1280 needs 3,686,400 bytes.
                val framebuffer = Framebuffer.create(width, height, false)
                val viewport = Viewport(width, height, 0)
                thread.renderFrame(framebuffer.framebufferId, true, false, viewport, false)
                val buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN)
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.framebufferId)
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                framebuffer.release()
                // copyPixelsFromBuffer reads from the buffer's position, so the position is reset
                // to 0 first.
                buffer.rewind()
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.copyPixelsFromBuffer(buffer)
                thread.effectListener?.onFrame(bitmap)
            }
            11 -> {
                val items = msg.obj as List<VideoRecordRange>
                val focused = msg.arg1
                thread.segmentIndex.updateDurations(items)
                // An arg1 of -1 means no focused segment and passes null; any other value is a
                // segment index mapped to a position.
                val result = thread.controls.splitSegments(items, if (focused != -1) {
                    thread.segmentIndex.findPosition(focused)
                } else {
                    null
                })
                thread.effectListener?.onItemsLoaded(result)
            }
            12 -> {
                val repeatMode = msg.arg1
                // With a total duration of zero, neither rendering nor looping is touched. Any
                // repeat mode above 0 turns looping on.
                if (thread.segmentIndex.totalDuration == 0) return
                if (thread.controls.isPlaying) {
                    thread.controls.startRendering()
                }
                thread.controls.setLooping(repeatMode > 0)
            }
            13 -> {
                thread.controls.pause()
            }
            14 -> {
                val segmentIndex = msg.obj as Int
                // Only an arg1 of exactly 1000 sets the flag passed to setSegment.
                val currentPosition = msg.arg1 == 1000
                val position = thread.segmentIndex.findPosition(segmentIndex)
                thread.controls.setSegment(position, currentPosition)
            }
            15 -> {
                val speed = msg.obj as Float
                thread.controls.setSpeed(speed)
            }
            32 -> {
                val mutedMode = msg.obj as Boolean
                thread.controls.setMuted(mutedMode)
            }
            33 -> {
                val mode = msg.obj as Boolean
                thread.effectsDrawer?.let { drawer ->
                    drawer.extendedPass = mode
                }
            }
            // sets the intensity of the first effect whose drawable type is 0
            45 -> (msg.obj as Float).also {
                // The cast throws if that effect's renderer is not a LutRenderer; with no drawer
                // or no such effect nothing changes.
                thread.effectsDrawer?.normalEffects?.firstOrNull { effect -> effect.drawableType == 0 }
                    ?.run { (renderer as LutRenderer).intensity = it }
            }
            50 -> thread.controls.setEffects(msg.obj as List<MusicTrack>)
            51 -> thread.controls.setOverlay(msg.obj as MusicTrack)
            10 -> {
                // The safe cast means an obj that is not an EffectListener, including null, clears
                // the listener; code 34 treats the client the same way.
                val listener = msg.obj as? EffectListener
                thread.effectListener = listener
            }
            34 -> thread.client = msg.obj as? ViewModelHolder
            else -> {
                throw RuntimeException("Unknown message " + msg.what)
            }
        }
    }
}
