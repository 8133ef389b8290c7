package photocreation

/**
 * The photo flow's export step kept by [com.fenriro.sdk.pe.PhotoCreationActivity]: the editor's
 * export job writes the JPEG, and the activity's publishToGallery copies it into MediaStore.
 */
class PhotoExportManager
