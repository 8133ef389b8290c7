package photo.license

/**
 * Where the photo editor's licensed content (its effect and the effect lists) is read from: the
 * app's assets, a downloaded copy in the cache, a copy in the app's files, or nowhere.
 */
enum class LicenseSourceType {
    ASSETS,
    EXTERNAL_CACHE,
    EXTERNAL_FILES,
    INLINE_CONTENT,
}
