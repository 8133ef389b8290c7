/*
 * Stand-in for the natives of FFmpegGifDecoder (library "native-ve-sdk"): a Robolectric shadow that
 * reads the GIF with the JVM's ImageIO reader, composes each frame over the previous ones (honouring
 * the frame offsets and the disposal methods) and returns it as width * height * 4 RGBA bytes, with
 * the frame delays in milliseconds. nativeInit answers 0 for a file it can't read.
 */
package com.fenriro.sdk.ve.media

import android.util.Log
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.w3c.dom.Element
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import javax.imageio.metadata.IIOMetadata

@Implements(FFmpegGifDecoder::class)
internal class FFmpegGifDecoderShadow {

    private class Gif(val width: Int, val height: Int, val frames: List<ByteArray>, val delaysMs: LongArray)

    @Implementation
    protected fun nativeInit(path: String): Long {
        val file = NativeMediaFiles.resolve(path) ?: return 0
        return try {
            decode(file)?.let { NativeHandles.put(it) } ?: 0
        } catch (e: Exception) {
            Log.w("FFmpegGifDecoder", "Cannot read gif $path", e)
            0
        } finally {
            // Every frame is read now, so the file is done with.
            NativeMediaFiles.close(path)
        }
    }

    @Implementation
    protected fun nativeGetFormat(handle: Long): FFmpegGifDecoder.Format {
        val gif = NativeHandles.get<Gif>(handle)!!
        return FFmpegGifDecoder.Format(gif.width, gif.height, gif.delaysMs)
    }

    /** The composed frame, or an empty array for an index outside the GIF. */
    @Implementation
    protected fun nativeGetFrame(handle: Long, frameIdx: Int): ByteArray =
        NativeHandles.get<Gif>(handle)?.frames?.getOrNull(frameIdx) ?: ByteArray(0)

    @Implementation
    protected fun nativeClear(handle: Long) {
        NativeHandles.remove<Gif>(handle)
    }

    private fun decode(file: java.io.File): Gif? {
        val input = ImageIO.createImageInputStream(file) ?: return null
        input.use {
            val reader = ImageIO.getImageReadersByFormatName("gif").next()
            reader.input = input
            val count = reader.getNumImages(true)
            if (count <= 0) return null
            val screen = reader.streamMetadata?.let { node(it, "LogicalScreenDescriptor") }
            var width = screen?.getAttribute("logicalScreenWidth")?.toIntOrNull() ?: 0
            var height = screen?.getAttribute("logicalScreenHeight")?.toIntOrNull() ?: 0
            if (width <= 0 || height <= 0) {
                width = reader.getWidth(0)
                height = reader.getHeight(0)
            }
            val canvas = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
            val frames = ArrayList<ByteArray>(count)
            val delays = LongArray(count)
            for (i in 0 until count) {
                val image = reader.read(i)
                val metadata = reader.getImageMetadata(i)
                val descriptor = node(metadata, "ImageDescriptor")
                val control = node(metadata, "GraphicControlExtension")
                val left = descriptor?.getAttribute("imageLeftPosition")?.toIntOrNull() ?: 0
                val top = descriptor?.getAttribute("imageTopPosition")?.toIntOrNull() ?: 0
                delays[i] = (control?.getAttribute("delayTime")?.toLongOrNull() ?: 0) * 10
                val before = if (control?.getAttribute("disposalMethod") == "restoreToPrevious") canvas.getRGB(0, 0, width, height, null, 0, width) else null
                canvas.createGraphics().apply { drawImage(image, left, top, null); dispose() }
                val argb = canvas.getRGB(0, 0, width, height, null, 0, width)
                frames.add(ByteArray(width * height * 4) { (argb[it / 4] shr intArrayOf(16, 8, 0, 24)[it % 4]).toByte() })
                when (control?.getAttribute("disposalMethod")) {
                    "restoreToBackgroundColor" -> for (y in top until minOf(top + image.height, height)) for (x in left until minOf(left + image.width, width)) canvas.setRGB(x, y, 0)
                    "restoreToPrevious" -> canvas.setRGB(0, 0, width, height, before, 0, width)
                }
            }
            reader.dispose()
            return Gif(width, height, frames, delays)
        }
    }

    private fun node(metadata: IIOMetadata, name: String): Element? {
        val root = metadata.getAsTree(metadata.nativeMetadataFormatName)
        var child = root.firstChild
        while (child != null) {
            if (child.nodeName == name) return child as Element
            child = child.nextSibling
        }
        return null
    }
}
