package app.editor.model

/**
 * [items] with those whose [key] is named in [order] first, in the order's sequence; the others
 * follow in their own order.
 */
fun <T> sortedByOrder(items: List<T>, order: List<String>, key: (T) -> String): List<T> {
    val positions = order.withIndex().associate { (index, name) -> name to index }
    val (ordered, rest) = items.partition { key(it) in positions }
    return ordered.sortedBy { positions.getValue(key(it)) } + rest
}
