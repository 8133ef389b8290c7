package gallery2

import app.gallery.Album

/**
 * Orders albums for the albums list: the parent "all media" album first, the others by title.
 */
internal class AlbumComparator : Comparator<Album> {
    override fun compare(first: Album, second: Album): Int = when {
        first.isParent != second.isParent -> if (first.isParent) -1 else 1
        else -> first.title.compareTo(second.title, ignoreCase = true)
    }
}
