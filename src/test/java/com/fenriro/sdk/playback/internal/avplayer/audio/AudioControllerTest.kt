package com.fenriro.sdk.playback.internal.avplayer.audio

import app.audio.mixer.SimpleAudioSamplesHolder
import app.compat.AudioOutputKind
import app.media.Rational
import app.playback2.PlaybackController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.Timeout
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.nio.ByteBuffer
import java.time.Duration

/**
 * The player's audio on the Oboe output (native-playback-sdk): the sink writes the samples to the device and reports
 * the position it has played (ms) to the audio/video sync.
 */
@RunWith(RobolectricTestRunner::class)
class AudioControllerTest {
    @get:Rule val timeout: Timeout = Timeout.seconds(120)
    private lateinit var controller: AudioController

    @After
    fun tearDown() {
        // As the player stops: the music thread stops the sink and releases the output.
        controller.dispatcher.messages.put(Reset.INSTANCE)
        controller.dispatcher.join(10000)
    }

    private fun awaitPosition(sync: PlaybackController, ms: Long) {
        val end = System.currentTimeMillis() + 10000
        while (sync.audioSpeedPos != ms && System.currentTimeMillis() < end) Thread.sleep(5)
        assertEquals(ms, sync.audioSpeedPos)
    }

    @Test
    fun positionIsWhatTheOutputPlayedWhilePlaying() {
        val sync = PlaybackController(null, null)
        // The video is far ahead, so the audio never waits for it.
        sync.videoSpeedPos = 100000
        controller = AudioController(RuntimeEnvironment.getApplication(), sync, AudioOutputKind(1))
        controller.setPlaying(true)
        // 200 ms of 48 kHz stereo 16-bit samples; the device buffer holds 100 ms.
        controller.sink.messages.put(SamplesMessage(SimpleAudioSamplesHolder(Rational(0L, 3), ByteBuffer.allocateDirect(9600 * 4))))
        awaitPosition(sync, 0)

        ShadowSystemClock.advanceBy(Duration.ofMillis(50))
        awaitPosition(sync, 50)

        // Paused time isn't played.
        controller.setPlaying(false)
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        controller.setPlaying(true)
        ShadowSystemClock.advanceBy(Duration.ofMillis(20))
        awaitPosition(sync, 70)
        assertTrue(controller.sink.isAlive)
    }
}
