package utils

import java.util.Stack

/** A new list with the same entries, so adding to it leaves this one as it was. */
fun <T> ArrayList<T>.copyList(): ArrayList<T> = ArrayList(this)

/**
 * A new stack holding a copy of each of this stack's lists, bottom to top, so the copy can be
 * handed out while this history keeps growing.
 */
fun <T> Stack<ArrayList<T>>.copyStack(): Stack<ArrayList<T>> {
    val copy = Stack<ArrayList<T>>()
    for (entry in this) {
        copy.push(ArrayList(entry))
    }
    return copy
}
