package com.fenriro.sdk.ve.flow

import android.net.Uri
import android.os.Bundle
import animation2.UiHelpersKt
import app.camera2.AppScreen
import com.fenriro.sdk.ve.demo.DemoActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Tests only: opens the video flow the way the program does. Koin is started by DemoActivity.launch, and
 * VideoCreationActivity gets the intent its Companion builds for [AppScreen] with the demo's launch bundle.
 */
object VideoFlowLauncher {

    fun grantMediaPermissions() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(*UiHelpersKt.MEDIA_PERMISSIONS, *UiHelpersKt.CAMERA_PERMISSIONS)
    }

    /** The demo's launch bundle, after DemoActivity.launch has started Koin. */
    fun launchDemo(): Bundle {
        val demo = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        DemoActivity.launch(demo)
        return shadowOf(demo).nextStartedActivity.getBundleExtra("EXTRA_BUNDLE") ?: Bundle()
    }

    fun open(screen: AppScreen, uris: Array<Uri> = emptyArray(), extras: Bundle = Bundle()): VideoCreationActivity {
        grantMediaPermissions()
        val bundle = launchDemo().apply { putAll(extras) }
        val intent = VideoCreationActivity.createIntent(
            RuntimeEnvironment.getApplication(), null, null, uris, null, screen, null, bundle
        )
        val activity = Robolectric.buildActivity(VideoCreationActivity::class.java, intent).setup().get()
        idleUntil { false }
        return activity
    }

    /** Runs the main looper (and lets background work run) until [done] or the time is up; returns [done]. */
    fun idleUntil(timeoutMs: Long = 300, done: () -> Boolean): Boolean {
        val end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs)
        while (System.nanoTime() < end) {
            // Moves the main looper's clock on, so that posted frames and delays run too.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
        return done()
    }

    /** A 64x64 JPEG picture made by ffmpeg. */
    fun makeImage(name: String): File = ffmpeg(name, "-f", "lavfi", "-i", "color=c=red:s=64x64", "-frames:v", "1")

    /** A video made by ffmpeg: [seconds] long, 320x180, with a tone in 300 ms bursts every 500 ms. */
    fun makeVideo(name: String, seconds: Int): File {
        return ffmpeg(name, "-f", "lavfi", "-i", "color=c=blue:s=320x180:r=25:d=$seconds",
            "-f", "lavfi", "-i", "sine=f=440:d=$seconds,volume='if(lt(mod(t,0.5),0.3),1,0)':eval=frame",
            "-c:v", "libx264", "-profile:v", "baseline", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest")
    }

    private fun ffmpeg(name: String, vararg args: String): File {
        val file = File(RuntimeEnvironment.getApplication().filesDir, name)
        val process = ProcessBuilder(listOf("ffmpeg", "-v", "error", "-y") + args + file.absolutePath)
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { "ffmpeg failed: $output" }
        return file
    }
}
