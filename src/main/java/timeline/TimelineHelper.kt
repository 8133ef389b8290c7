package timeline

/** The V1 editor's timeline helper (its view model takes it; nothing reads it yet). */
class TimelineHelper
