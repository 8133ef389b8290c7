/*
 * Stand-in for the media core of the native library "native-ve-sdk" (FFmpeg), shared by the
 * shadows of FFmpegMediaExtractor, FFmpegVideoDecoder, FFmpegAudioDecoder, FFmpegThumbCollector,
 * AudioFormatter, SingleAudioFormatter and AudioResampler. It demuxes with media3's
 * MediaExtractorCompat, decodes H.264, AAC and MP3 with JCodec (pure Java), and does the PCM work
 * (channel mapping, linear resampling, the audio filters volume, equalizer, highpass, lowpass, bass
 * and treble) in plain arithmetic. Other codecs decode to nothing.
 */
package com.fenriro.sdk.ve.media

import android.media.AudioFormat
import android.media.MediaFormat
import android.net.Uri
import android.util.Log
import androidx.media3.datasource.FileDataSource
import androidx.media3.exoplayer.MediaExtractorCompat
import androidx.media3.extractor.DefaultExtractorsFactory
import org.jcodec.codecs.aac.AACDecoder
import org.jcodec.codecs.h264.H264Decoder
import org.jcodec.codecs.mpa.Mp3Decoder
import org.jcodec.common.AudioDecoder as JAudioDecoder
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.sqrt

/** Native handles: each stand-in object gets a non-zero id, as a native pointer would be. */
object NativeHandles {
    private val next = AtomicLong(1)
    private val objects = ConcurrentHashMap<Long, Any>()

    fun put(obj: Any): Long = next.getAndIncrement().also { objects[it] = obj }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(handle: Long): T? = objects[handle] as T?

    @Suppress("UNCHECKED_CAST")
    fun <T> remove(handle: Long): T? = objects.remove(handle) as T?
}

/** Opens the paths the native library gets: a file path, a file:// uri or "saf:<fd>/<name>". */
object NativeMediaFiles {
    fun resolve(path: String?): File? {
        if (path.isNullOrEmpty()) return null
        val file = when {
            // FFmpegHelper hands over an open descriptor of this process.
            path.startsWith("saf:") -> File("/proc/self/fd/" + path.substring(4).substringBefore('/'))
            path.startsWith("file://") -> File(Uri.parse(path).path ?: return null)
            else -> File(path)
        }
        return if (file.canRead()) file else null
    }

    /** Closes the descriptor FFmpegHelper opened for a "saf:" path, as the native library does when done. */
    fun close(path: String?) {
        val fd = path?.takeIf { it.startsWith("saf:") }?.substring(4)?.substringBefore('/')?.toIntOrNull() ?: return
        ReflectionHelpers.callStaticMethod<Any>(FFmpegHelper::class.java, "closeParcelFileDescriptor",
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, fd))
    }

    /**
     * The first video (or audio) track of path, or null when there is none or it can't be read.
     * With ownsSource, releasing the track closes a "saf:" descriptor too.
     */
    fun openTrack(path: String?, video: Boolean, ownsSource: Boolean = true): TrackReader? {
        val file = resolve(path) ?: return null
        return try {
            val extractor = newExtractor(file)
            val prefix = if (video) "video/" else "audio/"
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith(prefix) == true
            }
            if (track == null) {
                extractor.release()
                if (ownsSource) close(path)
                null
            } else TrackReader(file, extractor, track, if (ownsSource) path else null)
        } catch (e: Exception) {
            Log.w("NativeMedia", "Cannot open $path", e)
            if (ownsSource) close(path)
            null
        }
    }

    fun newExtractor(file: File) = MediaExtractorCompat(DefaultExtractorsFactory(), FileDataSource.Factory()).apply {
        setDataSource(Uri.fromFile(file), 0)
    }
}

/** One selected track of a media file, with what FFmpeg's probing tells about it. */
class TrackReader(private val file: File, val extractor: MediaExtractorCompat, val track: Int, private val source: String?) {
    val format: MediaFormat = extractor.getTrackFormat(track)
    val mime: String = format.getString(MediaFormat.KEY_MIME) ?: ""

    /** Number of samples, last sample time and the time one sample lasts, from one pass over the track. */
    val sampleCount: Int
    val durationUs: Long

    init {
        extractor.selectTrack(track)
        val probe = NativeMediaFiles.newExtractor(file)
        probe.selectTrack(track)
        var count = 0
        var first = -1L
        var last = 0L
        while (true) {
            val time = probe.sampleTime
            if (time < 0) break
            if (first < 0) first = time
            last = maxOf(last, time)
            count++
            if (!probe.advance()) break
        }
        probe.release()
        sampleCount = count
        val frame = if (count > 1) (last - maxOf(first, 0)) / (count - 1) else 0L
        durationUs = if (format.containsKey(MediaFormat.KEY_DURATION)) format.getLong(MediaFormat.KEY_DURATION) else last + frame
    }

    fun int(key: String, default: Int) = if (format.containsKey(key)) format.getInteger(key) else default

    fun frameRate(): Float = when {
        format.containsKey(MediaFormat.KEY_FRAME_RATE) -> try {
            format.getFloat(MediaFormat.KEY_FRAME_RATE)
        } catch (e: ClassCastException) {
            format.getInteger(MediaFormat.KEY_FRAME_RATE).toFloat()
        }
        durationUs > 0 -> sampleCount * 1_000_000f / durationUs
        else -> 0f
    }

    /** The current sample, or null at the end of the track. */
    fun readSample(): Sample? {
        val time = extractor.sampleTime
        if (time < 0) return null
        val buffer = ByteBuffer.allocate(maxOf(int(MediaFormat.KEY_MAX_INPUT_SIZE, 0), 1 shl 16))
        var size = extractor.readSampleData(buffer, 0)
        if (size > buffer.capacity()) size = buffer.capacity()
        if (size < 0) return null
        buffer.position(0)
        buffer.limit(size)
        return Sample(buffer, time, extractor.sampleFlags and android.media.MediaExtractor.SAMPLE_FLAG_SYNC != 0)
    }

    fun csd(index: Int): ByteBuffer? = format.getByteBuffer("csd-$index")?.duplicate()?.apply { rewind() }

    fun release() {
        extractor.release()
        NativeMediaFiles.close(source)
    }

    class Sample(val data: ByteBuffer, val timeUs: Long, val sync: Boolean)
}

/** A decoded picture in I420 (Y, then U, then V), width x height. */
class I420Frame(val timeUs: Long, val width: Int, val height: Int, val data: ByteArray)

/** Decodes the frames of a video track in order; H.264 only. */
class VideoFrameReader(val track: TrackReader) {
    val width = track.int(MediaFormat.KEY_WIDTH, 0)
    val height = track.int(MediaFormat.KEY_HEIGHT, 0)
    val rotation = track.int(MediaFormat.KEY_ROTATION, 0)
    private val decoder = if (track.mime == MediaFormat.MIMETYPE_VIDEO_AVC) H264Decoder() else null
    private val planes = Array(3) { ByteArray(((width + 15) / 16 * 16) * ((height + 15) / 16 * 16)) }

    /** Decodes the next frame; null at the end of the track or when the codec is not supported. */
    fun next(): I420Frame? {
        val decoder = decoder ?: return null
        while (true) {
            val sample = track.readSample() ?: return null
            track.extractor.advance()
            val input = if (sample.sync) {
                // Parameter sets (csd-0, csd-1) go in front of every key frame, as after a seek.
                val csd = listOfNotNull(track.csd(0), track.csd(1))
                ByteBuffer.allocate(csd.sumOf { it.remaining() } + sample.data.remaining()).apply {
                    csd.forEach { put(it) }
                    put(sample.data)
                    flip()
                }
            } else sample.data
            val picture = try {
                decoder.decodeFrame(input, planes)
            } catch (e: Exception) {
                Log.w("NativeMedia", "Cannot decode frame at ${sample.timeUs}", e)
                null
            } ?: continue
            val out = ByteArray(width * height * 3 / 2)
            var offset = 0
            for (plane in 0 until 3) {
                val w = if (plane == 0) width else width / 2
                val h = if (plane == 0) height else height / 2
                val stride = picture.getPlaneWidth(plane)
                val src = picture.getPlaneData(plane)
                for (y in 0 until h) for (x in 0 until w) {
                    // JCodec keeps samples offset by -128.
                    out[offset++] = (src[y * stride + x] + 128).toByte()
                }
            }
            return I420Frame(sample.timeUs, width, height, out)
        }
    }

    /** Goes to the key frame at or before timeUs; the next frames decode from there. */
    fun seekTo(timeUs: Long) = track.extractor.seekTo(timeUs, MediaExtractorCompat.SEEK_TO_PREVIOUS_SYNC)

    /** The first frame at or after timeUs (the last frame when timeUs is past the end). */
    fun frameAt(timeUs: Long): I420Frame? {
        seekTo(timeUs)
        var frame: I420Frame? = null
        while (true) {
            val next = next() ?: return frame
            frame = next
            if (next.timeUs >= timeUs) return frame
        }
    }
}

/** Interleaved 16-bit samples starting at timeUs. */
class PcmChunk(val timeUs: Long, val samples: ShortArray)

/** Decodes an audio track to interleaved 16-bit PCM: raw PCM, AAC and MP3. */
class PcmReader(val track: TrackReader) {
    var sampleRate = track.int(MediaFormat.KEY_SAMPLE_RATE, 0)
        private set
    var channels = track.int(MediaFormat.KEY_CHANNEL_COUNT, 0)
        private set
    private val decoder: JAudioDecoder? = when (track.mime) {
        MediaFormat.MIMETYPE_AUDIO_AAC -> track.csd(0)?.let { AACDecoder(it) }
        MediaFormat.MIMETYPE_AUDIO_MPEG -> Mp3Decoder()
        else -> null
    }
    private val out = ByteBuffer.allocate(1 shl 16)

    fun next(): PcmChunk? {
        while (true) {
            val sample = track.readSample() ?: return null
            track.extractor.advance()
            if (track.mime == MediaFormat.MIMETYPE_AUDIO_RAW) {
                val encoding = track.int(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT)
                return PcmChunk(sample.timeUs, Pcm.read(sample.data.order(ByteOrder.LITTLE_ENDIAN), encoding))
            }
            val decoder = decoder ?: return null
            out.clear()
            // JCodec's MP3 decoder gives its frames no format: the frame's header holds it (read before the frame is used).
            var header: org.jcodec.common.AudioFormat? = null
            val decoded = try {
                if (decoder is Mp3Decoder) header = decoder.getCodecMeta(sample.data).format
                decoder.decodeFrame(sample.data, out)
            } catch (e: Exception) {
                Log.w("NativeMedia", "Cannot decode audio at ${sample.timeUs}", e)
                // A frame whose bit reservoir is not there (the first ones read after a seek) leaves JCodec's MP3 buffer
                // flipped, which fails every later frame; FFmpeg decodes on: the frame's bytes stay as the next one's reservoir.
                if (decoder is Mp3Decoder) ReflectionHelpers.getField<ByteBuffer>(decoder, "frameData")
                    .run { if (limit() < capacity()) position(limit()).limit(capacity()) }
                null
            } ?: continue
            val format = decoded.format ?: header!!
            sampleRate = format.sampleRate
            channels = format.channels
            // Without a format the samples are in the order of the buffer they were written to.
            val bigEndian = decoded.format?.isBigEndian ?: (out.order() == ByteOrder.BIG_ENDIAN)
            val data = decoded.data.order(if (bigEndian) ByteOrder.BIG_ENDIAN else ByteOrder.LITTLE_ENDIAN)
            return PcmChunk(sample.timeUs, ShortArray(data.remaining() / 2) { data.getShort(data.position() + it * 2) })
        }
    }

    fun seekTo(timeUs: Long) = track.extractor.seekTo(timeUs, MediaExtractorCompat.SEEK_TO_PREVIOUS_SYNC)
}

/** PCM helpers: sample formats, channel mapping. */
object Pcm {
    fun read(buffer: ByteBuffer, encoding: Int, frames: Int = -1, channels: Int = 1): ShortArray {
        val bytes = if (encoding == AudioFormat.ENCODING_PCM_FLOAT) 4 else if (encoding == AudioFormat.ENCODING_PCM_8BIT) 1 else 2
        val count = if (frames < 0) buffer.remaining() / bytes else minOf(frames * channels, buffer.remaining() / bytes)
        val start = buffer.position()
        return ShortArray(count) {
            when (bytes) {
                4 -> clip(buffer.getFloat(start + it * 4) * 32768f)
                1 -> (((buffer.get(start + it).toInt() and 0xff) - 128) shl 8).toShort()
                else -> buffer.getShort(start + it * 2)
            }
        }
    }

    /** A direct buffer in native order holding samples in the given encoding. */
    fun write(samples: ShortArray, encoding: Int): ByteBuffer {
        val bytes = if (encoding == AudioFormat.ENCODING_PCM_FLOAT) 4 else if (encoding == AudioFormat.ENCODING_PCM_8BIT) 1 else 2
        val out = ByteBuffer.allocateDirect(samples.size * bytes).order(ByteOrder.nativeOrder())
        for (s in samples) when (bytes) {
            4 -> out.putFloat(s / 32768f)
            1 -> out.put(((s.toInt() shr 8) + 128).toByte())
            else -> out.putShort(s)
        }
        out.flip()
        return out
    }

    fun clip(value: Float): Short = value.roundToInt().coerceIn(-32768, 32767).toShort()

    /** Maps interleaved samples to another channel count: mono copies, down-mixing averages. */
    fun mapChannels(input: ShortArray, inChannels: Int, outChannels: Int): ShortArray {
        if (inChannels == outChannels || inChannels <= 0 || outChannels <= 0) return input
        val frames = input.size / inChannels
        return ShortArray(frames * outChannels) {
            val frame = it / outChannels
            val channel = it % outChannels
            if (outChannels == 1) {
                var sum = 0
                for (c in 0 until inChannels) sum += input[frame * inChannels + c]
                (sum / inChannels).toShort()
            } else input[frame * inChannels + minOf(channel, inChannels - 1)]
        }
    }
}

/** Linear resampler that carries its position and last frame across chunks. */
class LinearResampler(val inRate: Int, val outRate: Int, val channels: Int) {
    private var previous: ShortArray? = null
    private var position = 0.0

    /** Input frames held back for the next chunk. */
    val pendingFrames get() = if (previous == null) 0 else 1

    fun process(input: ShortArray): ShortArray {
        if (inRate == outRate || inRate <= 0 || outRate <= 0) return input
        val work = previous?.let { it + input } ?: input
        val frames = work.size / channels
        if (frames == 0) return ShortArray(0)
        val step = inRate.toDouble() / outRate
        val out = ArrayList<Short>()
        while (position < frames - 1) {
            val i = floor(position).toInt()
            val f = position - i
            for (c in 0 until channels) {
                out.add(Pcm.clip((work[i * channels + c] * (1 - f) + work[(i + 1) * channels + c] * f).toFloat()))
            }
            position += step
        }
        position -= frames - 1
        previous = work.copyOfRange((frames - 1) * channels, frames * channels)
        return out.toShortArray()
    }

    fun reset() {
        previous = null
        position = 0.0
    }
}

/**
 * An FFmpeg audio filter chain ("volume=0.5,equalizer=f=1000:t=q:w=1:g=-6") over interleaved
 * 16-bit samples. Filters other than those below pass the samples unchanged.
 */
class AudioFilterGraph(description: String?, private val sampleRate: Int, private val channels: Int) {
    private val filters: List<(FloatArray) -> Unit> = description.orEmpty().split(',').map { it.trim() }
        .filter { it.isNotEmpty() }.map { parse(it) }

    fun process(input: ShortArray): ShortArray {
        if (filters.isEmpty()) return input
        val data = FloatArray(input.size) { input[it].toFloat() }
        filters.forEach { it(data) }
        return ShortArray(data.size) { Pcm.clip(data[it]) }
    }

    private fun parse(filter: String): (FloatArray) -> Unit {
        val name = filter.substringBefore('=').trim()
        val args = filter.substringAfter('=', "").split(':').filter { it.isNotEmpty() }
        val named = args.filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
        val positional = args.filter { '=' !in it }
        fun arg(vararg keys: String, index: Int, default: String): String =
            keys.firstNotNullOfOrNull { named[it] } ?: positional.getOrNull(index) ?: default

        fun number(text: String): Double =
            if (text.endsWith("dB")) 10.0.pow(text.removeSuffix("dB").toDouble() / 20) else text.toDouble()
        return when (name) {
            "volume" -> {
                val gain = number(arg("volume", index = 0, default = "1")).toFloat()
                return { data -> for (i in data.indices) data[i] *= gain }
            }
            "equalizer" -> biquad("peak", arg("f", "frequency", index = 0, default = "0").toDouble(),
                arg("t", "width_type", index = 1, default = "q"), arg("w", "width", index = 2, default = "1").toDouble(),
                arg("g", "gain", index = 3, default = "0").toDouble())
            "highpass", "lowpass" -> biquad(name, arg("f", "frequency", index = 0, default = if (name == "highpass") "3000" else "500").toDouble(),
                arg("t", "width_type", index = 2, default = "q"), arg("w", "width", index = 3, default = "0.707").toDouble(), 0.0)
            "bass", "treble" -> biquad(name, arg("f", "frequency", index = 1, default = if (name == "bass") "100" else "3000").toDouble(),
                arg("t", "width_type", index = 2, default = "s"), arg("w", "width", index = 3, default = "0.5").toDouble(),
                arg("g", "gain", index = 0, default = "0").toDouble())
            else -> {
                Log.w("NativeMedia", "Audio filter $name is passed through unchanged")
                return { }
            }
        }
    }

    /** RBJ cookbook biquad, one state per channel. */
    private fun biquad(kind: String, frequency: Double, widthType: String, width: Double, gainDb: Double): (FloatArray) -> Unit {
        val a = 10.0.pow(gainDb / 40)
        val w0 = 2 * PI * frequency / sampleRate
        val alpha = when (widthType) {
            "h" -> sin(w0) / (2 * frequency / width)
            "o" -> sin(w0) * sinh(ln(2.0) / 2 * width * w0 / sin(w0))
            "s" -> sin(w0) / 2 * sqrt((a + 1 / a) * (1 / width - 1) + 2)
            else -> sin(w0) / (2 * width)
        }
        val c = cos(w0)
        val k = 2 * sqrt(a) * alpha
        val coefficients = when (kind) {
            "peak" -> doubleArrayOf(1 + alpha * a, -2 * c, 1 - alpha * a, 1 + alpha / a, -2 * c, 1 - alpha / a)
            "lowpass" -> doubleArrayOf((1 - c) / 2, 1 - c, (1 - c) / 2, 1 + alpha, -2 * c, 1 - alpha)
            "highpass" -> doubleArrayOf((1 + c) / 2, -(1 + c), (1 + c) / 2, 1 + alpha, -2 * c, 1 - alpha)
            "bass" -> doubleArrayOf(a * ((a + 1) - (a - 1) * c + k), 2 * a * ((a - 1) - (a + 1) * c), a * ((a + 1) - (a - 1) * c - k),
                (a + 1) + (a - 1) * c + k, -2 * ((a - 1) + (a + 1) * c), (a + 1) + (a - 1) * c - k)
            else -> doubleArrayOf(a * ((a + 1) + (a - 1) * c + k), -2 * a * ((a - 1) + (a + 1) * c), a * ((a + 1) + (a - 1) * c - k),
                (a + 1) - (a - 1) * c + k, 2 * ((a - 1) - (a + 1) * c), (a + 1) - (a - 1) * c - k)
        }
        val n = coefficients.map { it / coefficients[3] }
        val b0 = n[0]
        val b1 = n[1]
        val b2 = n[2]
        val a1 = n[4]
        val a2 = n[5]
        val state = Array(channels) { DoubleArray(4) }
        return { data ->
            for (i in data.indices) {
                val s = state[i % channels]
                val x = data[i].toDouble()
                val y = b0 * x + b1 * s[0] + b2 * s[1] - a1 * s[2] - a2 * s[3]
                s[1] = s[0]; s[0] = x; s[3] = s[2]; s[2] = y
                data[i] = y.toFloat()
            }
        }
    }
}
