package collections;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/** The same list helpers under this name, with minus of one element: its other members are those of ListUtils. */
public abstract class Lists extends ListUtils {

    public static ArrayList minus(Iterable iterable, Object element) {
        return (ArrayList) CollectionsKt.minus(iterable, element);
    }
}
