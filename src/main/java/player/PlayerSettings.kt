package player

/** The V1 editor's player settings (its view model holds them; nothing reads them yet). */
class PlayerSettings
