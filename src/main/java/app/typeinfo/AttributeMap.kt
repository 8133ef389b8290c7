/*
 * Stores attributes keyed by their class, via the companion registry, starting with a one-entry
 * map and switching to a multi-entry map once a second distinct key appears; EMPTY is a shared
 * instance holding none.
 */
package app.typeinfo

import kotlin.reflect.jvm.internal.impl.util.AttributeArrayOwner
import arraymap.MultiEntryMap
import arraymap.SingleEntryMap

class AttributeMap(attributes: List<Attribute>) : AttributeArrayOwner() {
    companion object : AttributeKeyRegistry() {
        @JvmField
        val EMPTY = AttributeMap(emptyList())
    }

    init {
        for (attribute in attributes) {
            // Any attribute that is not an ExtraAttribute throws ClassCastException here.
            attribute as ExtraAttribute
            val key = keyOf(attribute::class)
            when (map.size()) {
                0 -> {
                    map = SingleEntryMap(key, attribute)
                    continue
                }
                1 -> {
                    val mapAsSingle = map as SingleEntryMap
                    // Same class again: the newer attribute replaces the older one.
                    if (mapAsSingle.key == key) {
                        map = SingleEntryMap(key, attribute)
                        continue
                    }
                    // A second distinct key: switch to a map that holds several entries
                    map = MultiEntryMap()
                    map.put(mapAsSingle.key, mapAsSingle.value)
                }
            }
            map.put(key, attribute)
        }
    }
}
