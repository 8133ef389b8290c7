package app.ui

import android.net.Uri
import app.camera2.VideoRecordRange
import app.stories.ThumbnailGenerator
import app.stories.UriStoryWriter

/**
 * Makes a clip of the picture at [uri] (the story the generator writes into the session's
 * slideshow folder); null when it can't be made.
 */
internal suspend fun ThumbnailGenerator.generate(uri: Uri): VideoRecordRange? = UriStoryWriter(this, uri)()
