/*
 * Walks an ArrayMapImpl's values array in index order and returns only the non-null slots.
 */
package arraymap

import kotlin.collections.AbstractIterator

class ArrayMapIterator<T: Any> internal constructor(private val map: ArrayMapImpl<T>): AbstractIterator<T>() {
    private var index = -1

    override fun computeNext() {
        // index starts at -1, so the first call checks slot 0, and each later call resumes after
        // the last slot returned.
        index++
        while (index < map.values.size) {
            val value = map.values[index]
            if (value != null) {
                @Suppress("UNCHECKED_CAST")
                setNext(value as T)
                return
            }
            index++
        }
        done()
    }
}
