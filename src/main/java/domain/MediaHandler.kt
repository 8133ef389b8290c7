package domain

/** The V1 editor's handle on the picked media (its view model holds it; nothing reads it yet). */
class MediaHandler
