/*
 * Base for action items whose equality and hash use the exact runtime class, id, iconRes and
 * isEnabled. order is left out, so items that differ only in order compare equal, and both methods
 * are final.
 */
package app.effects.ui

abstract class ActionItem {
    abstract val id: Int
    abstract val iconRes: Int
    abstract val order: Int
    abstract val isEnabled: Boolean

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ActionItem

        if (id != other.id) return false
        if (iconRes != other.iconRes) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    final override fun hashCode(): Int {
        var result = id
        result = 31 * result + iconRes
        result = 31 * result + isEnabled.hashCode()
        return result
    }
}
