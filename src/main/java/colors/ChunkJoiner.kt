package colors

/**
 * Joins one chunk of a colour's components (the four numbers of an RGBA colour, as the hair
 * effects' config lists them) back into one space-separated string.
 */
object ChunkJoiner : (List<*>) -> String {
    override fun invoke(chunk: List<*>): String = chunk.joinToString(" ")
}
