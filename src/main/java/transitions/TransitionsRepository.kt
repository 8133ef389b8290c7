package transitions

/** The transitions the V1 editor offers (its view model takes them; nothing reads them yet). */
class TransitionsRepository
