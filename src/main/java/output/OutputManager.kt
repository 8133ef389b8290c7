package output

/** The V1 editor's output handling (its view model holds it; nothing reads it yet). */
class OutputManager
