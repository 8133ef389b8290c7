/*
 * Collects the timeline thumbnails of a one-second clip through the ThumbCollectorPool that Koin
 * holds. DemoActivity.launch starts Koin, with the licence made valid by ValidLicenceShadow. The
 * test gets a handler from the pool, with its callback wrapped in WeakThumbHandler, and sends one
 * request. It then pumps the main looper until the completed map has every slot filled, an error
 * arrives, or 20 s pass. Koin is stopped after each test, so that no global context is left for
 * later tests.
 */
package com.fenriro.sdk.ve.thumbs

import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelUuid
import app.editor7.ThumbCollectorPool
import com.fenriro.sdk.core.Rotation
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import java.io.File
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Timeline thumbnails of a clip, collected the way the editor's timeline asks for them (the pool that Koin holds). */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class ThumbHandlerTest {

    @After
    fun tearDown() {
        // Tears down the global Koin context that DemoActivity.launch started.
        stopKoin()
    }

    @Test
    fun collectsEveryThumbnailOfTheClip() {
        // Launching the demo starts Koin, so the GlobalContext lookup below finds a running
        // context.
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        val app = RuntimeEnvironment.getApplication()
        val clip = File(app.cacheDir, "clip.mp4")
        // Copies the test resource into cacheDir and closes both streams.
        javaClass.getResourceAsStream("/media/clip.mp4")!!.use { input -> clip.outputStream().use { input.copyTo(it) } }
        // A random id that keys this clip's thumbnail list in the result map.
        val id = ParcelUuid(UUID.randomUUID())

        var done: Map<*, *>? = null
        var failure: Throwable? = null
        val ready = ArrayList<ResultVideoThumbsMeta>()
        val callback = object : ThumbsCallback {
            // Each call replaces the whole map, so done always holds the latest one.
            override fun onComplete(result: Map<*, *>) { done = result }
            override fun onError(e: Throwable) { failure = e }
            override fun onThumbReady(resultVideoThumbsMeta: ResultVideoThumbsMeta) { ready.add(resultVideoThumbsMeta) }
        }
        val pool = GlobalContext.get().get<ThumbCollectorPool>()
        // The pool hands out a handler under the "EditorViewModel" key.
        val handler = pool.getOrCreate("EditorViewModel", WeakThumbHandler(callback), null)
        // Four 40x24 thumbnails a screen, the screen being the whole one-second clip.
        val request = ThumbRequestParams(ThumbsConfig(40, 24, 4.0, 1000L),
            arrayListOf(ThumbVideoRequestParams(id, Uri.fromFile(clip), 0L..1000L, Rotation.ROTATION_0)))
        // True means the request was taken on; the repeat at the end expects false for the same
        // request.
        assertTrue(handler.requestParams(request))
        ThumbHandler.collectAll(handler)
        val end = System.currentTimeMillis() + 20_000
        // Each decoded thumbnail posts the whole map again; the last one fills every slot.
        while ((done?.get(id) as List<*>?)?.all { it != null } != true && failure == null && System.currentTimeMillis() < end) {
            // Runs what background decoding posted to the main looper; the sleep gives the decoder
            // time between passes.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(null, failure)
        val thumbs = done!![id] as List<*>
        assertEquals(4, thumbs.size)
        // The thumbnail metadata is delivered exactly once for the request, with a total of 4
        // thumbnails.
        assertEquals(4, ready.single().totalThumbsCount)
        assertTrue(thumbs.all { it is Bitmap && it.width == 40 && it.height == 24 })
        // The same request again starts nothing.
        assertEquals(false, handler.requestParams(request))
        // Frees the pool's handlers, so none outlive this test.
        pool.releaseAll()
    }
}
