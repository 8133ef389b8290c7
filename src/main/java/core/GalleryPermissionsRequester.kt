package core

/**
 * The host a screen asks for the gallery permissions.
 */
interface GalleryPermissionsRequester {
    fun requestGalleryPermissions()
}
