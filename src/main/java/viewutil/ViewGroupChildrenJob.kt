/*
 * Yields the view itself and then, if it is a ViewGroup, its direct children only. Grandchildren
 * are not visited.
 */
package viewutil

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.sequences.SequenceScope

class ViewGroupChildrenJob internal constructor(private val view: View) {
    suspend fun SequenceScope<View>.collectChildren() {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(view.children)
        }
    }
}
