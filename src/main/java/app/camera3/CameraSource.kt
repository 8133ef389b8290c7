package app.camera3

import android.net.Uri

/** What the gallery button shows: the newest gallery item, or nothing. */
abstract class CameraSource

/** The gallery holds nothing the camera can use (or may not be read). */
object EmptyCameraSource : CameraSource()

/** The newest usable gallery item. */
class UriCameraSource(@JvmField val uri: Uri) : CameraSource()
