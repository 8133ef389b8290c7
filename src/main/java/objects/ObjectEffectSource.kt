package objects

import android.net.Uri

/** Where a picture on the video comes from: a file or content URI; a static one is a still picture (not an animation). */
data class ObjectEffectSource(val uri: Uri, val isStatic: Boolean)
