package app.export

import com.fenriro.sdk.effects.ve.equalizer.BaritoneEqualizerEffect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.rules.Timeout
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

/** The music equalizer: the bundled ffmpeg executable (libffmpegbnbexec.so) run by FFmpegRunner on an effect's filter graph. */
@RunWith(RobolectricTestRunner::class)
class AudioEqualizerTest {
    @get:Rule val timeout: Timeout = Timeout.seconds(120)
    @get:Rule val folder = TemporaryFolder()

    /** A one-second 1 kHz tone, 8 kHz mono 16-bit PCM in a WAV file. */
    private fun tone(file: File): File {
        val rate = 8000
        val data = ByteBuffer.allocate(44 + rate * 2).order(ByteOrder.LITTLE_ENDIAN)
        data.put("RIFF".toByteArray()).putInt(36 + rate * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(rate * 2)
        for (i in 0 until rate) data.putShort((sin(2 * PI * 1000 * i / rate) * 16000).toInt().toShort())
        return file.apply { writeBytes(data.array()) }
    }

    /** Sample rate and the 16-bit mono samples of a WAV file. */
    private fun read(file: File): Pair<Int, ShortArray> {
        val bytes = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        var rate = 0
        var at = 12
        while (at + 8 <= bytes.limit()) {
            val id = String(file.readBytes(), at, 4)
            val size = bytes.getInt(at + 4)
            if (id == "fmt ") rate = bytes.getInt(at + 12)
            if (id == "data") {
                val count = minOf(size, bytes.limit() - at - 8) / 2
                return rate to ShortArray(count) { bytes.getShort(at + 8 + it * 2) }
            }
            at += 8 + size
        }
        throw AssertionError("no data")
    }

    @Test
    fun baritoneLowersTheToneByAQuarterAndKeepsItsLength() {
        val context = RuntimeEnvironment.getApplication()
        context.applicationInfo.nativeLibraryDir = File("stubs/bin").absolutePath
        val equalizer = AudioEqualizer(FFmpegRunner(context))
        val output = File(folder.root, "baritone.wav")

        assertTrue(equalizer.applyFilter(tone(File(folder.root, "tone.wav")), output, BaritoneEqualizerEffect().filterGraph))

        val (rate, samples) = read(output)
        assertEquals(44100, rate)
        assertEquals(1.0, samples.size / 44100.0, 0.05)
        // Upward zero crossings a second: the 1 kHz tone comes out at 750 Hz.
        val crossings = (1 until samples.size).count { samples[it - 1] < 0 && samples[it] >= 0 }
        assertEquals(750.0, crossings / (samples.size / 44100.0), 20.0)
        // A graph ffmpeg can't parse fails the run.
        assertFalse(equalizer.applyFilter(File(folder.root, "tone.wav"), File(folder.root, "bad.wav"), "nosuchfilter"))
    }
}
