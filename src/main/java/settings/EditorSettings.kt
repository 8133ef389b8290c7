package settings

/** The V1 editor's settings (its view model takes them; nothing reads them yet). */
class EditorSettings
