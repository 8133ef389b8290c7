/*
 * Stand-in for the library behind VisualClip.CppProxy (auto-cut themes): a Robolectric shadow. For
 * each template file in the templates folder (at most `height` of them, sorted by name) it makes one
 * theme over the given videos played one after another: one segment per video, a track as long as
 * all of them, and the effect intervals that the template lists ("intervals", none if it has none).
 * The track of the n-th theme is the n-th (round robin) track analysed in the segments folder (a file
 * `<track id>.json` there), or the template's name when that folder holds no analysis.
 * The listener is asked before each theme whether to go on.
 * create answers null when the folders are missing.
 */
package com.fenriro.sdk.visual_clip

import com.fenriro.sdk.ve.media.NativeHandles
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

@Implements(VisualClip.CppProxy::class)
class VisualClipShadow {

    private class Clip(val segs: File, val templates: File, val listener: VisualClipListener)

    companion object {
        @JvmStatic
        @Implementation
        fun create(searchPath: String, metalibFilePath: String, listener: VisualClipListener): VisualClip? {
            val templates = File(metalibFilePath)
            if (!File(searchPath).exists() || !templates.exists()) return null
            val constructor = VisualClip.CppProxy::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType).apply { isAccessible = true }
            return constructor.newInstance(NativeHandles.put(Clip(File(searchPath), templates, listener))) as VisualClip
        }
    }

    /** width is the frames analysed a second (unused here), height the number of themes. */
    @Implementation
    protected fun native_process(nativeRef: Long, videos: ArrayList<VisualClipVideo>, width: Int, height: Int): ArrayList<String> {
        val clip = NativeHandles.get<Clip>(nativeRef) ?: return ArrayList()
        val files = (if (clip.templates.isDirectory) clip.templates.listFiles()?.sortedBy { it.name }.orEmpty()
            else listOf(clip.templates)).take(maxOf(height, 0))
        val names = files.map { it.name.substringBeforeLast('.') }
        val tracks = clip.segs.listFiles { f -> f.name.endsWith(".json") }?.map { it.name.substringBeforeLast('.') }?.sorted().orEmpty()
        val result = ArrayList<String>()
        for ((index, name) in names.withIndex()) {
            if (!clip.listener.shouldContinueProcessing(index, names.size)) break
            val segments = JSONArray()
            var start = 0.0
            for (video in videos) {
                segments.put(JSONObject().put("start", start).put("end", start + video.duration))
                start += video.duration
            }
            result.add(JSONObject()
                .put("template", name)
                .put("track", JSONObject().put("name", if (tracks.isEmpty()) name else tracks[index % tracks.size])
                    .put("start", 0.0).put("end", start))
                .put("segments", segments)
                .put("intervals", runCatching { JSONObject(files[index].readText()).optJSONArray("intervals") }.getOrNull() ?: JSONArray())
                .toString())
        }
        return result
    }

    @Implementation
    protected fun nativeDestroy(nativeRef: Long) {
        NativeHandles.remove<Clip>(nativeRef)
    }
}
