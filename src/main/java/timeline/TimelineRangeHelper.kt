package timeline

/** The V1 editor's timeline ranges helper (its view model takes it; nothing reads it yet). */
class TimelineRangeHelper
