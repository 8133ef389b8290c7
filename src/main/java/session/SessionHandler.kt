package session

/** The V1 editor's session handling (its view model takes it; nothing reads it yet). */
class SessionHandler
