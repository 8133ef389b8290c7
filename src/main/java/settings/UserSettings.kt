package settings

/** The user's settings for the V1 editor (its view model takes them; nothing reads them yet). */
class UserSettings
