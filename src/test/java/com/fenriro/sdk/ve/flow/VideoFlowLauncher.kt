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
import android.media.MediaCodecInfo
import android.media.MediaFormat
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.media.MediaMetadataRetriever
import org.json.JSONObject
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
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

    /** The device is online, on wifi (Robolectric's ConnectivityManager gives its network no transport). */
    fun goOnline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * What the system does for each registered network callback (Robolectric's ConnectivityManager never does):
     * onAvailable for the network there, whose connection check probes a local server that answers 204. Returns the
     * probe: stop it and clear `fenriro.server.networkCheck` when done.
     */
    fun deliverNetwork(): HttpServer {
        val probe = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
            start()
        }
        System.setProperty("fenriro.server.networkCheck", "http://127.0.0.1:${probe.address.port}/")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        return probe
    }

    /** The device's H.264 decoder, up to 1920x1080 (Robolectric's MediaCodecList has none). */
    fun addAvcDecoder() {
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
            .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh; level = MediaCodecInfo.CodecProfileLevel.AVCLevel51
            }))
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
            .build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.device.avc.decoder").setCapabilities(capabilities).build())
        MediaCodecUtil.clearDecoderInfoCache()
    }

    /** [configure] runs once Koin is started, before the flow opens (e.g. to set the host's settings). */
    fun open(screen: AppScreen, uris: Array<Uri> = emptyArray(), extras: Bundle = Bundle(), configure: () -> Unit = {}): VideoCreationActivity {
        grantMediaPermissions()
        goOnline()
        addAvcDecoder()
        val bundle = launchDemo().apply { putAll(extras) }
        configure()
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

    /**
     * A video made by ffmpeg: [seconds] long, 320x180, with a tone in 300 ms bursts every 500 ms; Robolectric's
     * media framework knows it under its path and file Uri ([registerMedia]).
     */
    fun makeVideo(name: String, seconds: Int, size: String = "320x180"): File {
        val file = ffmpeg(name, "-f", "lavfi", "-i", "color=c=blue:s=$size:r=25:d=$seconds",
            "-f", "lavfi", "-i", "sine=f=440:d=$seconds,volume='if(lt(mod(t,0.5),0.3),1,0)':eval=frame",
            "-c:v", "libx264", "-profile:v", "baseline", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest")
        registerMedia(file, Uri.fromFile(file))
        return file
    }

    /**
     * Tells Robolectric's MediaExtractor and MediaMetadataRetriever (which read no files) the tracks, size and
     * length of a media file, as ffprobe reads them, under its path and each of [uris].
     */
    fun registerMedia(file: File, vararg uris: Uri) {
        val process = ProcessBuilder("ffprobe", "-v", "error", "-of", "json", "-show_streams", "-show_format", file.absolutePath).start()
        val probe = JSONObject(process.inputStream.bufferedReader().readText())
        check(process.waitFor() == 0) { "ffprobe failed on $file" }
        val durationUs = (probe.getJSONObject("format").getString("duration").toDouble() * 1_000_000).toLong()
        val streams = probe.getJSONArray("streams")
        val sources = listOf(file.absolutePath) + uris.map { it.toString() }
        var video: JSONObject? = null
        var audio = false
        for (i in 0 until streams.length()) {
            val stream = streams.getJSONObject(i)
            val format = when (stream.getString("codec_type")) {
                "video" -> MediaFormat.createVideoFormat("video/avc", stream.getInt("width"), stream.getInt("height")).also { video = stream }
                "audio" -> MediaFormat.createAudioFormat("audio/mp4a-latm", stream.getString("sample_rate").toInt(), stream.getInt("channels")).also { audio = true }
                else -> null
            } ?: continue
            format.setLong(MediaFormat.KEY_DURATION, durationUs)
            sources.forEach { ShadowMediaExtractor.addTrack(DataSource.toDataSource(it), format, ByteArray(16)) }
        }
        val metadata = mutableMapOf(
            MediaMetadataRetriever.METADATA_KEY_DURATION to (durationUs / 1000).toString(),
            MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO to if (audio) "yes" else "no"
        )
        video?.let {
            metadata[MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO] = "yes"
            metadata[MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH] = it.getInt("width").toString()
            metadata[MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT] = it.getInt("height").toString()
            metadata[MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION] = "0"
            metadata[MediaMetadataRetriever.METADATA_KEY_MIMETYPE] = "video/mp4"
        }
        sources.forEach { source ->
            metadata.forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(source), key, value) }
        }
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
