package com.fenriro.android.sdk.camera

import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.Image
import android.media.ImageReader
import android.util.Range
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import java.nio.ByteBuffer

/**
 * Tests only: a phone's back and front camera for Robolectric's camera manager, and the sensor that
 * writes frames into the preview reader that Camera2 streams from.
 */
object TestCameraDevice {
    private const val IMPLEMENTATION_DEFINED = 0x22
    private const val BLOB = 0x21

    fun addBackAndFront() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        shadowOf(manager).addCamera("0", characteristics(CameraCharacteristics.LENS_FACING_BACK, 90))
        shadowOf(manager).addCamera("1", characteristics(CameraCharacteristics.LENS_FACING_FRONT, 270))
    }

    private fun characteristics(facing: Int, orientation: Int): CameraCharacteristics {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, facing)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation)
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30), Range(30, 30)))
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streamConfigurationMap())
        return characteristics
    }

    private fun streamConfigurationMap(): StreamConfigurationMap {
        val outputs = listOf(
            StreamConfiguration(IMPLEMENTATION_DEFINED, 1280, 720, false),
            StreamConfiguration(IMPLEMENTATION_DEFINED, 640, 480, false),
            StreamConfiguration(ImageFormat.YUV_420_888, 1280, 720, false),
            StreamConfiguration(BLOB, 1920, 1080, false),
        )
        val durations = outputs.map { StreamConfigurationDuration(it.format, it.width, it.height, 33_333_333L) }
        return StreamConfigurationMap(outputs.toTypedArray(), durations.toTypedArray(), emptyArray(),
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, false)
    }

    fun previewReader(manager: CameraSdkManager): ImageReader? =
        (manager.renderThread?.workerThread?.camera as Camera2?)?.previewReader

    /** One frame of the camera: it is drawn into the preview reader's surface, which tells the reader's listener. */
    fun sendFrame(manager: CameraSdkManager): Boolean {
        val surface = previewReader(manager)?.surface ?: return false
        val canvas = surface.lockCanvas(null)
        surface.unlockCanvasAndPost(canvas)
        return true
    }
}

/** Tests only: the images of Robolectric's ImageReader with planes of real bytes (a grey ramp) and a sensor time, as a camera's have. */
@Implements(className = "android.media.ImageReader\$SurfaceImage")
class CameraImageShadow : ShadowImageReader.ShadowSurfaceImage() {
    @RealObject
    lateinit var image: Image

    /** The sensor's time of the frame (the monotonic clock), taken when the reader hands out the image. */
    private val sensorTimeNanos = System.nanoTime()

    @Implementation
    protected fun getTimestamp(): Long = sensorTimeNanos

    @Implementation
    protected fun nativeCreatePlanes(numPlanes: Int, readerFormat: Int, readerUsage: Long): Any {
        val width = image.width
        val height = image.height
        val planeClass = Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane")
        val constructor = planeClass.getDeclaredConstructor(Class.forName("android.media.ImageReader\$SurfaceImage"),
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, ByteBuffer::class.java).apply { isAccessible = true }
        fun plane(rowStride: Int, pixelStride: Int, rows: Int): Any {
            val buffer = ByteBuffer.allocateDirect(rowStride * rows)
            for (i in 0 until buffer.capacity()) buffer.put(i, (i % rowStride * 255 / rowStride).toByte())
            return constructor.newInstance(image, rowStride, pixelStride, buffer)
        }
        val planes = if (numPlanes >= 3) {
            listOf(plane(width, 1, height), plane(width / 2, 1, height / 2), plane(width / 2, 1, height / 2))
        } else {
            listOf(plane(width * 4, 4, height))
        }
        val array = java.lang.reflect.Array.newInstance(planeClass, planes.size)
        planes.forEachIndexed { i, p -> java.lang.reflect.Array.set(array, i, p) }
        return array
    }
}

/**
 * Tests only: the phone's microphone. Robolectric's AudioRecord reads silence but never tells its
 * position listener; a real one does each notification period while it records (here: every
 * `periodMs`, 4000 frames at 48 kHz). Robolectric asks for the source at each read: each recorder
 * gets one source, and one clock.
 */
object TestMicrophone {
    private const val NATIVE_EVENT_NEW_POS = 3

    fun install(periodMs: Long = 83) {
        val post = android.media.AudioRecord::class.java.getDeclaredMethod("postEventFromNative",
            Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Any::class.java).apply { isAccessible = true }
        val sources = java.util.Collections.synchronizedMap(
            java.util.WeakHashMap<android.media.AudioRecord, org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource>())
        org.robolectric.shadows.ShadowAudioRecord.setSourceProvider { record -> sources.getOrPut(record) {
            val reference = java.lang.ref.WeakReference(record)
            val timer = java.util.Timer("TestMicrophone", true)
            timer.schedule(object : java.util.TimerTask() {
                override fun run() {
                    val current = reference.get()
                    when (current?.recordingState) {
                        null -> cancel()
                        android.media.AudioRecord.RECORDSTATE_RECORDING ->
                            post.invoke(null, reference, NATIVE_EVENT_NEW_POS, 0, 0, null)
                        else -> if (current.state == android.media.AudioRecord.STATE_UNINITIALIZED) cancel()
                    }
                }
            }, periodMs, periodMs)
            object : org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    java.util.Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, 0)
                    return sizeInBytes
                }

                override fun readInDirectBuffer(buffer: java.nio.ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                    // As the recorder's native read, this leaves the buffer's position where it was.
                    buffer.duplicate().put(ByteArray(minOf(sizeInBytes, buffer.remaining())))
                    return sizeInBytes
                }
            }
        } }
    }

    fun uninstall() = org.robolectric.shadows.ShadowAudioRecord.clearSource()
}

/**
 * Tests only: the phone's hardware encoders. Robolectric's codec has no input surface (a real
 * encoder's `createInputSurface` gives the surface the GL frames are drawn into) and its default
 * buffers are smaller than a frame; these pass the input through, in buffers of a real encoder's size.
 */
@Implements(android.media.MediaCodec::class)
class EncoderCodecShadow : org.robolectric.shadows.ShadowMediaCodec() {
    @Implementation
    protected fun createInputSurface(): android.view.Surface = android.view.Surface(android.graphics.SurfaceTexture(0))

    companion object {
        fun install() {
            val passThrough = org.robolectric.shadows.ShadowMediaCodec.CodecConfig.Codec { input, output -> output.put(input) }
            addEncoder(android.media.MediaFormat.MIMETYPE_VIDEO_AVC,
                org.robolectric.shadows.ShadowMediaCodec.CodecConfig(4 shl 20, 4 shl 20, passThrough))
            addEncoder(android.media.MediaFormat.MIMETYPE_AUDIO_AAC,
                org.robolectric.shadows.ShadowMediaCodec.CodecConfig(64 shl 10, 64 shl 10, passThrough))
        }
    }
}

/**
 * Tests only: Robolectric's close of a camera device is not atomic, as the framework's (under its lock) is. The camera
 * closes its device again from the device's onClosed (`CameraDeviceCallback`), on the camera's thread, so a close from
 * another thread could post onClosed twice ("Don't post #onClosed more than once"). Held for all tests through
 * robolectric.properties.
 */
@Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
class AtomicCloseCameraDeviceShadow : org.robolectric.shadows.ShadowCameraDeviceImpl() {
    @Implementation
    @Synchronized
    override fun close() = super.close()
}
