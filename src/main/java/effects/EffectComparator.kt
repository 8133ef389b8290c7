package effects

/** Orders items by the key the selector takes from each (the effect name), nulls first. */
class EffectComparator<T>(private val kind: Int, private val selector: (T) -> Comparable<*>?) : Comparator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(first: T, second: T): Int =
        compareValues(selector(first) as Comparable<Any>?, selector(second) as Comparable<Any>?)
}
