package app.stories

import android.net.Uri
import app.camera2.VideoRecordRange
import app.media.CameraSource
import app.media.PortraitAspectRatioProvider
import com.fenriro.sdk.core.AspectRatio
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import session.EditSession
import session.EditorSessionSource

/**
 * The stories maker (ThumbnailGenerator) under the names its writers use: the edit session, the
 * session's storage, the clip made from a picture and the range that describes it.
 */
internal val ThumbnailGenerator.session: EditorSessionSource
    get() = requestOptions

/** The session's storage (SessionStorage: its camera, slideshow, ... directories). */
internal fun EditSession.directory(): Any = directoryProvider.createStore(null)

/** The session's name for a new media file (the time it is made, MediaFileNameHelper). */
internal fun EditSession.generateFileName(): String = fileNameGenerator.formatNow()

/**
 * The length of a clip made from one picture: the slideshow source length (slideShowSourceVideoDurationMs).
 * [hasAudio]: the clip gets a (silent) audio track, as the ranges made of it say (containsAudio).
 */
internal class StorySettings(val durationUs: Long, val hasAudio: Boolean = true)

internal val ThumbnailGenerator.settings: StorySettings
    get() = StorySettings(sizeLimits.slideShowSourceVideoDurationMs)

/** What gives the aspect ratio that the camera's pictures are made in (PortraitAspectRatioProvider). */
internal val ThumbnailGenerator.resolution: CameraSource
    get() = executor

/** The aspect ratio of the camera's pictures (9:16 portrait). */
internal fun PortraitAspectRatioProvider.orientation(): AspectRatio = aspectRatio

/** Writes the clip of the picture at [uri] to [file] (ThumbnailGenerator.loadThumbnail). */
internal suspend fun ThumbnailGenerator.loadThumbnail(uri: Uri, file: File) {
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        ThumbnailGenerator.loadThumbnail(this, uri, file, continuation)
    }
}

/**
 * A new range over the whole of a clip made by the stories maker: a fresh id, mp4, no rotation or
 * drawing, full volume; [color] is whether the clip holds an audio track.
 */
internal fun VideoRecordRange(duration: Long, speed: Float, uri: Uri, type: Int, color: Boolean): VideoRecordRange =
    VideoRecordRange(null, duration, speed, uri, null, 0L, 0L, null, type, null, false, null, 0f, color, 0x35F1)
