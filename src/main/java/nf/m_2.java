package nf;

import kotlin.collections.CollectionsKt;

/**
 * Static helper of Kotlin's collections under a short name; it hands on to the library function
 * it stands for.
 */
public abstract class m_2 {

    // The size of a collection, or the given default for any other iterable.
    public static int I0(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
