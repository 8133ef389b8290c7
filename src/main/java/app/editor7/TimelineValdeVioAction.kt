/*
 * Parcelable base for timeline actions whose equality and hash depend on kind, index and category
 * together.
 */
package app.editor7

import android.os.Parcelable

abstract class TimelineValdeVioAction(
    @JvmField val kind: Int,
    @JvmField val index: Int,
    @JvmField val category: Int,
) : Parcelable {

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps two subclasses with equal fields unequal.
        if (javaClass != other?.javaClass) return false
        if (kind != (other as TimelineValdeVioAction).kind) return false
        if (index != other.index) return false
        if (category != other.category) return false
        return true
    }

    final override fun hashCode(): Int {
        var result = kind
        result = 31 * result + index
        result = 31 * result + category
        return result
    }

    /**
     * Prints only category, so unequal actions may print alike.
     */
    override fun toString(): String {
        return "category=$category"
    }


}
