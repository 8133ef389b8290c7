package com.fenriro.sdk.core.data

import android.net.Uri
import app.media.CameraLaunchMode

/**
 * Receives the media picked in the gallery: the mode the gallery was opened in and the picked
 * uris in pick order (empty when nothing was picked).
 */
interface OnGalleryResultHandler {
    fun onGalleryResult(mode: CameraLaunchMode, uris: List<Uri>)
}
