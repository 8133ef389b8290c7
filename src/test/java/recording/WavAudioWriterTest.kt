/*
 * Feeds WavAudioWriter one chunk from each of two sources and checks that the PCM after the WAV
 * header is their per-sample sum, saturated to 16 bits. Samples are written and read back in
 * native byte order, the order the mixer works in.
 */
package recording

import app.audio.encoder.AudioSource
import app.audio.mixer.SimpleAudioSamplesHolder
import app.media.Rational
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.rules.Timeout
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The camera's added audio: the picture-in-picture sources' samples mixed (native-core-sdk's mixer) into the WAV file. */
@RunWith(RobolectricTestRunner::class)
class WavAudioWriterTest {
    @get:Rule val timeout: Timeout = Timeout.seconds(120)
    @get:Rule val folder = TemporaryFolder()

    private fun samples(vararg values: Int): SimpleAudioSamplesHolder {
        val buffer = ByteBuffer.allocateDirect(values.size * 2).order(ByteOrder.nativeOrder())
        values.forEach { buffer.putShort(it.toShort()) }
        // The puts left the position at the limit; without the rewind remaining() is 0 and the
        // chunk mixes nothing.
        buffer.rewind()
        return SimpleAudioSamplesHolder(Rational(0L, 3), buffer)
    }

    @Test
    fun twoSourcesAreAddedSampleBySampleAndClippedToSixteenBits() {
        val first = object : AudioSource() {}
        val second = object : AudioSource() {}
        val file = File(folder.root, "added.wav")
        val writer = WavAudioWriter(file.path, arrayListOf(first, second))

        writer.writeBuffer(first.uuid, samples(1000, -2000, 30000, 5, -30000, 7))
        // This chunk has 8 samples against 6, so its trailing 99, 99 fall outside the mixed
        // window.
        writer.writeBuffer(second.uuid, samples(500, 500, 10000, -5, -10000, 1, 99, 99))

        // After the 44-byte header: one window as long as the shorter chunk (3 stereo frames), the sum of both.
        val data = file.readBytes().copyOfRange(44, file.length().toInt())
        val mixed = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder()).asShortBuffer()
        // Worked sums: 30000 + 10000 = 40000 saturates to 32767, and -30000 + -10000 = -40000
        // saturates to -32768; 5 + -5 gives 0.
        assertArrayEquals(shortArrayOf(1500, -1500, 32767, 0, -32768, 8), ShortArray(mixed.remaining()) { mixed.get(it) })
    }
}
