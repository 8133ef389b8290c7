package media

/** Resolves the editor's media (its view models hold it; nothing reads it yet). */
class MediaResolver
